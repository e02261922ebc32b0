/*
 * Serializable category with an id, name, slug and count, plus a list of SubCategory children that
 * is created on first use. GcmHelper reads the children and ids to build push-topic names.
 */
package ir.talveto.talveto.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Category extends BaseModel implements Serializable
{
    protected long id;
    protected String name;
    protected String slug;
    protected int count;
    /**
     * Stays null until the first addChild call, so getChildren returns null, not an empty list,
     * for a category without children; callers must check for null.
     */
    private ArrayList children;

    public long getId()
    {
        return id;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void addChild(SubCategory category)
    {
        if(this.children == null)
        {
            this.children = new ArrayList();
        }
        this.children.add(category);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public ArrayList getChildren()
    {
        return children;
    }

    public String getSlug()
    {
        return this.slug;
    }
}
