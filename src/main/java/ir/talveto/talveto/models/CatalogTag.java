/*
 * Serializable tag that holds its text and a fixed reference to its Catalog; the text is set once
 * in the constructor and can only be read back.
 */
package ir.talveto.talveto.models;

import java.io.Serializable;

public class CatalogTag extends BaseModel implements Serializable
{
    final Catalog catalog;
    private String text;

    public CatalogTag(Catalog catalog, String tag)
    {
        this.catalog = catalog;
        this.text = tag;
    }

    public String getText()
    {
        return this.text;
    }
}
