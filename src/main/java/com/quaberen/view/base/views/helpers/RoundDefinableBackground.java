/*
 * Extends RoundDrawable with one optional selected color, which stays null until setSelectedColor
 * is called with a value.
 */
package com.quaberen.view.base.views.helpers;

import org.jetbrains.annotations.Nullable;

public final class RoundDefinableBackground extends RoundDrawable {
   @Nullable
   private Integer selectedColor;

   @Nullable
   public final Integer getSelectedColor() {
      return this.selectedColor;
   }

   public final void setSelectedColor(@Nullable Integer selectedColor) {
      this.selectedColor = selectedColor;
   }
}
