package com;

import android.view.SubMenu;

/**
 * Joins the menu-item container type with the platform SubMenu, so one object serves as both.
 */
public interface SubMenuContainer extends MenuItemContainer, SubMenu {
}
