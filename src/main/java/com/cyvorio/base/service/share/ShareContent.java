/*
 * Plain holder of the text, links, image and site details a share sends; every field is public and
 * unchecked.
 */
package com.cyvorio.base.service.share;

/**
 * What a page asks to share.
 */
public final class ShareContent
{
    public String text;
    public String url;
    public String description;
    public String imageUrl;
    public String title;
    public String titleUrl;
    public String site;
    public String siteUrl;
}
