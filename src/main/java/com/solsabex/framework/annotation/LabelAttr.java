/*
 * Annotation with one String label; default retention hides it from runtime reflection.
 */
package com.solsabex.framework.annotation;

public @interface LabelAttr {
    public String label();
}
