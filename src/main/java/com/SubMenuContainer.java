/*
 * Combines the AndroidX SupportMenu and the platform SubMenu interfaces into one type, adding no
 * methods.
 */
package com;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

public interface SubMenuContainer extends SupportMenu, SubMenu {
}
