/*
 * Declares an empty class with no fields or methods.
 */
package com.obvofen.helper;

public class MyDialog {
}
