/*
 * Memberless marker interface; MovieBox.addChild takes values of this type.
 */
package com;

public interface ExtensionMarker {}
