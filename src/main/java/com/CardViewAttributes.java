/*
 * Holds integer attribute identifiers for card view styling as public constants, one per attribute
 * name.
 */
package com;

public final class CardViewAttributes {
   public static final int cardBackgroundColor = 2130903168;
   public static final int cardCornerRadius = 2130903169;
   public static final int cardElevation = 2130903170;
   public static final int cardMaxElevation = 2130903172;
   public static final int cardPreventCornerOverlap = 2130903173;
   public static final int cardUseCompatPadding = 2130903174;
   /**
    * Assigned in the static block rather than inline, so unlike the others it is not a
    * compile-time constant, and other classes read it at run time instead of copying the value.
    */
   public static final int cardViewStyle;
   public static final int contentPadding = 2130903279;
   public static final int contentPaddingBottom = 2130903280;
   public static final int contentPaddingLeft = 2130903282;
   public static final int contentPaddingRight = 2130903283;
   public static final int contentPaddingTop = 2130903285;

   static {
      cardViewStyle = 2130903175;
   }
}
