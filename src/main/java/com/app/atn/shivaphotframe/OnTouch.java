/*
 * Single-method callback interface; each implementer defines what removeBorder does.
 */
package com.app.atn.shivaphotframe;

public interface OnTouch {
    void removeBorder();
}
