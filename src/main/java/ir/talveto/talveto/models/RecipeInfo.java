package ir.talveto.talveto.models;

/**
 * Only title and image URL can be read back. The other fields have setters but no getters here.
 */
public class RecipeInfo extends BaseModel
{
    private long id;
    private String title;
    private String imageUrl;
    private long totalTime;
    private long prepTime;
    private String author;
    private String notes;

    public String getTitle() {
        return title;
    }

    public void setId(long id) { this.id = id; }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPrepTime(long prepTime) { this.prepTime = prepTime; }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }
}
