/*
 * Annotation with one int count; default retention hides it from runtime reflection.
 */
package com.solsabex.framework.annotation;

public @interface CountAttr {
    public int count();
}
