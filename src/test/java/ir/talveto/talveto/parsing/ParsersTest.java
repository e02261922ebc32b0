/*
 * Feeds single-quoted JSON, which org.json accepts, to the recipe, category and comment parsers
 * and checks what each one keeps. The recipe list parser stops at its first entry that lacks a
 * required key and returns the entries read before it. A missing list key gives an empty list
 * rather than an exception. parseRecipe fills the Recipe it is given key by key and splits the
 * HTML content into extras. The last test saves a parsed recipe as SavedRecipes and rebuilds it,
 * to check that the lists, extras and image link come back.
 */
package ir.talveto.talveto.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ir.talveto.AppTestHelper;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.CatalogLabel;
import ir.talveto.talveto.models.CatalogTag;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.models.RecipeInfo;
import ir.talveto.talveto.models.database.SavedRecipes;

public class ParsersTest extends AppTestHelper {

    /**
     * RECIPE is left without its closing brace so each test can append further keys and then close
     * the object itself.
     */
    static final String RECIPE = "{'id':1,'image_link':'i','cook_time':40,'prep_time':10,'rating':4.5,'title':'T','author':'A','num_comments':2";

    @Test
    public void recipeListsStopAtABadEntryAndServingsAreOptional() throws Exception {
        // The third entry has only an id, so parsing stops there; the fourth entry is complete but
        // is not returned, which gives 2.
        ArrayList recipes = new RecipeParser().parseRecipes(new JSONObject("{'recipes':[" + RECIPE + ",'servings':'4'},"
                + RECIPE + "}," + "{'id':3}," + RECIPE + "}]}"));
        assertEquals(2, recipes.size());
        Recipe first = (Recipe) recipes.get(0);
        assertEquals("4", first.getServings());
        // A recipe with no servings key reads back an empty string, not null.
        assertEquals("", ((Recipe) recipes.get(1)).getServings());
        // cook_time is kept as the count the lists show in minutes, num_comments as the total
        assertEquals(40, first.getTotalTime());
        assertEquals(2, first.getCommentsCount());
        // With no "recipes" key the result is an empty list.
        assertEquals(0, new RecipeParser().parseRecipes(new JSONObject("{}")).size());
    }

    @Test
    public void recipeDetailsStopAtMissingDirectionsAndSplitTheContent() throws Exception {
        // Without directions, parseRecipe returns the recipe filled up to that point: title and
        // ingredients are set, but the type is left null.
        Recipe partial = new RecipeParser().parseRecipe(new JSONObject(RECIPE + ",'ingredients':['x']}"), new Recipe());
        assertEquals("T", partial.getTitle());
        assertEquals(Arrays.asList("x"), partial.getIngredients());
        assertNull(partial.getRecipeType());

        Recipe whole = new RecipeParser().parseRecipe(new JSONObject(RECIPE + ",'directions':['d'],'type':'soups',"
                + "'content':'<p>Serve warm.</p><p>text <img src=\"u.jpg\"></p><p>\u00A0</p>'}"), new Recipe());
        assertEquals("soups", whole.getRecipeType());
        // Each <p> of the content becomes one extra. Plain text gives a CatalogTag, and a
        // paragraph with an image gives a CatalogLabel holding the image's src. The paragraph
        // holding only a no-break space is still counted, which makes 3.
        assertEquals(3, whole.getExtras().size());
        assertEquals("Serve warm.", ((CatalogTag) whole.getExtras().get(0)).getText());
        assertEquals("u.jpg", ((CatalogLabel) whole.getExtras().get(1)).getText());
    }

    @Test
    public void categoriesKeepChildrenAndDropOneWhoseChildIsBad() throws Exception {
        ArrayList categories = new CategoryParser().parseCategories(new JSONObject("{'categories':["
                + "{'id':1,'name':'A','count':3,'slug':'a','childs':[{'id':2,'name':'B','count':1,'slug':'b'}]},"
                + "{'id':3,'name':'C','count':1,'slug':'c','childs':[]},"
                + "{'id':4,'name':'D','count':1,'slug':'d','childs':[{'id':5}]}]}"));
        // Category D is dropped because its child has only an id; C is kept even though its childs
        // array is empty.
        assertEquals(2, categories.size());
        assertEquals("b", ((Category) ((Category) categories.get(0)).getChildren().get(0)).getSlug());
        // An empty childs array leaves getChildren null rather than an empty list.
        assertNull(((Category) categories.get(1)).getChildren());
    }

    @Test
    public void commentsNeedTheirKeysButNotEmailOrUser() throws Exception {
        ArrayList comments = new CommentParser().parseComments(new JSONObject("{'comments':["
                + "{'id':1,'author':'Ali','content':'Good','date':'d','parent_id':0},{'id':2}]}"));
        // The first comment has no email or user key and still parses; the second, with only an
        // id, is left out.
        assertEquals(1, comments.size());
        assertEquals("Ali", ((RecipeInfo) comments.get(0)).getAuthor());
        assertEquals("Good", ((RecipeInfo) comments.get(0)).getContent());
        assertTrue(new CommentParser().parseComments(new JSONObject("{}")).isEmpty());
    }

    @Test
    public void savedRecipesKeepWhatTheBoxShowsAndRebuildTheRecipe() throws Exception {
        Recipe recipe = new RecipeParser().parseRecipe(new JSONObject(RECIPE + ",'ingredients':['x','y'],'directions':['d'],'type':'soups',"
                + "'content':'<p>Note</p>'}"), new Recipe());
        SavedRecipes saved = new SavedRecipes(recipe);
        // SavedRecipes copies the total time of 40 taken from cook_time, and toRecipe carries it
        // back.
        assertEquals(40, saved.getTotalTime());
        Recipe back = saved.toRecipe();
        assertEquals(40, back.getTotalTime());
        assertEquals(Arrays.asList("x", "y"), back.getIngredients());
        assertEquals(Arrays.asList("d"), back.getDirections());
        // The single <p>Note</p> paragraph comes back as one extra after the round trip.
        assertEquals(1, back.getExtras().size());
        // The single image_link "i" is rebuilt as a one-item image list.
        assertEquals("i", back.getImageLinks().get(0));

        // A blank Recipe saves null lists, and toRecipe still builds a one-item image list whose
        // only entry is null.
        SavedRecipes bare = new SavedRecipes(new Recipe());
        assertNull(bare.ingredients);
        Recipe rebuilt = bare.toRecipe();
        assertNull(rebuilt.getIngredients());
        assertEquals(1, rebuilt.getImageLinks().size());
        assertNull(rebuilt.getImageLinks().get(0));
    }
}
