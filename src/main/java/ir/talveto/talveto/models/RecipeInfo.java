package ir.talveto.talveto.models;

/**
 * A comment on a recipe. Only the content and the author can be read back; the other fields have
 * setters but no getters here.
 */
public class RecipeInfo extends BaseModel
{
    private long id;
    private String content;
    private String author;
    private long userId;
    private long parentId;
    private String authorEmail;
    private String date;

    public String getContent() {
        return content;
    }

    public void setId(long id) { this.id = id; }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setParentId(long parentId) { this.parentId = parentId; }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAuthorEmail(String authorEmail)
    {
        this.authorEmail = authorEmail;
    }

    public void setDate(String date)
    {
        this.date = date;
    }
}
