/*
 * ActiveAndroid table "saved_recipes" holding a flattened copy of a Recipe, plus a menu flag and
 * the date it was chosen for the menu. The Recipe constructor copies the scalar fields and the
 * first image link, and stores ingredients and directions as JSON array strings; toRecipe reverses
 * this to rebuild a Recipe. Static queries find a row by recipe id, list all rows newest first,
 * and list rows flagged for the menu.
 */
package ir.talveto.talveto.models.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.parsing.RecipeParser;

import java.sql.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Table(name = "saved_recipes")
public class SavedRecipes extends Model {

    @Column(name = "rid")
    public long recipeId;

    @Column(name = "image_link")
    public String imageLink;

    @Column(name = "title")
    public String title;

    @Column(name = "author")
    public String author;

    /**
     * The column name is used exactly as spelled here; renaming it changes the schema column that
     * existing rows are stored under.
     */
    @Column(name = "comments_cunt")
    public int commentsCount;

    @Column(name = "rating")
    public float rating;

    /**
     * The column name is used exactly as spelled here; renaming it changes the schema column that
     * existing rows are stored under.
     */
    @Column(name = "tootal_time")
    public int totalTime;

    @Column(name = "prep_time")
    public int prepTime;

    @Column(name = "ingredients")
    public String ingredients;

    @Column(name = "directions")
    public String directions;

    @Column(name = "recipe_note")
    public String recipeNote;

    @Column(name = "show_on_menu")
    public boolean showOnMenu;

    @Column(name = "menu_selected_date")
    public Date menuSelectedDate;


    public SavedRecipes()
    {
        super();
    }

    public SavedRecipes(Recipe recipe)
    {
        super();

        this.recipeId = recipe.getId();
        // Keeps only element 0. A non-null list always has at least one entry, because Recipe
        // creates it only inside addImageLink.
        this.imageLink = recipe.getImageLinks() == null ? null : (String) recipe.getImageLinks().get(0);
        this.title = recipe.getTitle();
        this.author = recipe.getAuthor();
        this.commentsCount = recipe.getCommentsCount();
        this.rating = recipe.getRating();
        this.totalTime = recipe.getTotalTime();
        this.prepTime = recipe.getPrepTime();
        // Missing or empty lists leave the column null rather than storing "[]". toRecipe then
        // adds nothing, so getIngredients on the rebuilt Recipe is null again.
        if(recipe.getIngredients() != null && recipe.getIngredients().size() > 0)
        {
            // Each String becomes one array element; for example, ingredients "2 eggs" and "1 cup
            // milk" are stored as the text ["2 eggs","1 cup milk"].
            JSONArray ingredientsJsonList = new JSONArray(recipe.getIngredients());
            this.ingredients = ingredientsJsonList.toString();
        }
        if(recipe.getDirections() != null && recipe.getDirections().size() > 0)
        {
            JSONArray directionsJsonList = new JSONArray(recipe.getDirections());
            this.directions = directionsJsonList.toString();
        }
        this.recipeNote = recipe.getNotes();
    }

    public static SavedRecipes findByRecipeId(long id)
    {
        // The id is a long concatenated into the where clause, so the clause compares against a
        // plain number; if several rows share the id, executeSingle returns only one.
        return new Select().from(SavedRecipes.class).where("rid = " + id).executeSingle();
    }

    public static List getAll()
    {
        // rowid DESC puts the most recently inserted rows first.
        return new Select().from(SavedRecipes.class).orderBy("rowid DESC").execute();
    }

    public static List getMenuRecipes()
    {
        // Booleans are stored as 1 or 0, so this selects the rows whose showOnMenu is true.
        return new Select().from(SavedRecipes.class).where("show_on_menu = 1").execute();
    }

    public void setMenuSelectedDate(Date date)
    {
        this.menuSelectedDate = date;
    }

    public void setShowOnMenu(boolean show)
    {
        this.showOnMenu = show;
    }

    public String getTitle()
    {
        return this.title;
    }

    public float getRating()
    {
        return this.rating;
    }

    public int getTotalTime()
    {
        return this.totalTime;
    }

    public Date getMenuSelectedDate () {return this.menuSelectedDate;}

    /**
     * Rebuilds a Recipe from the stored columns. The servings are always "", and notes are handed to
     * RecipeParser only when present.
     */
    public Recipe toRecipe()
    {
        RecipeParser parser = new RecipeParser();

        Recipe recipe = new Recipe();
        recipe.setServings("");
        // Notes go through RecipeParser.parseContent instead of setNotes.
        if(this.recipeNote != null)
            parser.parseContent(recipe, this.recipeNote);
        recipe.setAuthor(this.author);
        recipe.setTotalTime(this.totalTime);
        recipe.setCommentsCount(this.commentsCount);
        recipe.setPrepTime(this.prepTime);
        recipe.setId(this.recipeId);
        // One try covers both arrays, so a parse error in directions also skips the ingredients;
        // the remaining fields are still filled in after the catch.
        try {
            if(this.directions != null)
            {
                JSONArray directions = new JSONArray(this.directions);
                for(int i = 0; i < directions.length(); i++)
                {
                    recipe.addDirection(directions.getString(i));
                }
            }
            if(this.ingredients != null)
            {
                JSONArray ingredients = new JSONArray(this.ingredients);
                for(int i = 0; i < ingredients.length(); i++)
                {
                    recipe.addIngredient(ingredients.getString(i));
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Adds the link even when it is null, so getImageLinks on the result is never null but may
        // hold a single null entry.
        recipe.addImageLink(this.imageLink);
        recipe.setRating(this.rating);
        recipe.setTitle(this.title);

        return recipe;
    }
}
