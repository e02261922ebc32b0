/*
 * Category that keeps a fixed reference to the parent it was created under.
 */
package ir.talveto.talveto.models;

public class SubCategory extends Category
{
    final Category parent;

    public SubCategory(Category parent)
    {
        this.parent = parent;
    }
}
