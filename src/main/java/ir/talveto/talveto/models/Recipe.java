/*
 * Serializable recipe built up field by field: setters fill the scalar values and add methods
 * append to the four lists. Each list (ingredients, image links, extras, directions) is created on
 * its first add, so its getter returns null rather than an empty list until then. SavedRecipes
 * copies a Recipe into a table row through these getters, and toRecipe rebuilds one through the
 * same setters and add methods.
 */
package ir.talveto.talveto.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Recipe extends BaseModel implements Serializable
{

    private long id;
    private float rating;
    private int totalTime;
    private String title;
    private String recipeType;
    private int prepTime;
    private int commentsCount;
    /**
     * Held as free text rather than a number; SavedRecipes.toRecipe always sets it to "".
     */
    private String servings;
    private String author;
    private String notes;
    /**
     * Raw lists: ingredients, directions and imageLinks hold Strings, and extras holds BaseModel
     * values. SavedRecipes casts image links to String and writes ingredients and directions out
     * as JSON arrays.
     */
    private ArrayList ingredients;
    private ArrayList imageLinks;
    private ArrayList extras;
    private ArrayList directions;

    public long getId()
    {
        return this.id;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Creates the list on first use, then appends; duplicates and null values are kept as given.
     */
    public void addExtra(BaseModel extra)
    {
        if(this.extras == null)
            this.extras = new ArrayList();

        this.extras.add(extra);
    }

    /**
     * Appends even a null link. SavedRecipes.toRecipe passes its stored link here whether or not
     * it is null, which yields a one-element list.
     */
    public void addImageLink(String imageLink)
    {
        if(this.imageLinks == null)
            this.imageLinks = new ArrayList();

        this.imageLinks.add(imageLink);
    }

    /**
     * Null until addImageLink has run once, so a non-null result always has at least one element;
     * SavedRecipes relies on that when it reads element 0.
     */
    public ArrayList getImageLinks()
    {
        return this.imageLinks;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPrepTime(int prepTime) {
        this.prepTime = prepTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public float getRating() {
        return rating;
    }

    public void addIngredient(String ingredient) {

        if(this.ingredients == null)
            this.ingredients = new ArrayList();

        this.ingredients.add(ingredient);
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void addDirection(String direction) {
        if(this.directions == null)
            this.directions = new ArrayList();

        this.directions.add(direction);
    }

    public String getAuthor() {
        return author;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setRecipeType(String recipeType) {
        this.recipeType = recipeType;
    }

    public int getPrepTime() {
        return prepTime;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public ArrayList getIngredients() {
        return ingredients;
    }

    public ArrayList getDirections() {
        return directions;
    }

    public String getNotes() {
        return notes;
    }

    public String getRecipeType() {
        return recipeType;
    }

    public String getServings() {
        return servings;
    }

    public ArrayList getExtras()
    {
        return this.extras;
    }
}
