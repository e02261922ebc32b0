/*
 * Serializable label that holds its text and a fixed reference to its Catalog; the text is set
 * once in the constructor and can only be read back.
 */
package ir.talveto.talveto.models;

import java.io.Serializable;

public class CatalogLabel extends BaseModel implements Serializable
{
    final Catalog catalog;
    private String text;

    public CatalogLabel(Catalog catalog, String label)
    {
        this.catalog = catalog;
        this.text = label;
    }

    public String getText()
    {
        return this.text;
    }
}
