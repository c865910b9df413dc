/*
 * Annotation with three ints; default retention hides it from runtime reflection.
 */
package com.solsabex.framework.annotation;

public @interface SizeAttr {
    public int first();

    public int second();

    public int third();
}
