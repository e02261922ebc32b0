package ir.talveto.talveto.models.database;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import ir.talveto.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Grocery-list row, grouped for display by recipeType.
 */
@Table(name = "ingredients")
public class Ingredient extends Model {

    @Column(name = "count")
    public float count;

    @Column(name = "name")
    public String name;

    @Column(name = "unit")
    public String unit;

    @Column(name = "recipe_type")
    public String recipeType;

    @Column(name = "recipe_title")
    public String recipeTitle;

    @Column(name = "done")
    public boolean done;


    // returns a map from recipe type to a list of ingredient objects with that recipe type title
    public static LinkedHashMap groupByRecipeType(Context context)
    {
        String done = context.getString(R.string.grocery_done);

        List<Ingredient> ingredients = new Select().from(Ingredient.class).orderBy("recipe_type DESC").execute();

        LinkedHashMap<String, ArrayList<Ingredient>> groupedIngredients = new LinkedHashMap<>();
        ArrayList<Ingredient> doneIngredients = new ArrayList<Ingredient>();
        for(Ingredient ingredient: ingredients)
        {
            // A done item never joins its recipe-type group, even when that group already exists.
            if(groupedIngredients.keySet().contains(ingredient.recipeType) && !ingredient.done)
            {
                // NOTE, ingredients of the same recipeType that are not done are added in one arrayList
                groupedIngredients.get(ingredient.recipeType).add(ingredient);
            }
            else if(ingredient.done)
                doneIngredients.add(ingredient);
            else groupedIngredients.put(ingredient.recipeType, new ArrayList<>(Arrays.asList(ingredient)));
        }
        groupedIngredients.put(done, doneIngredients);

        final String addedByMe = context.getResources().getString(R.string.added_by_me);
        // The key only appears if at least one not-done ingredient has this type.
        if(groupedIngredients.containsKey(addedByMe))
        {
            // Forcing "custom added ingredients" menu header to be the first group in the list, before anything else
            ArrayList byMeIngredients = groupedIngredients.get(addedByMe);
            // A LinkedHashMap keeps the original position when an existing key is put again.
            // Reordering therefore needs remove, clear, then re-insert with this key first.
            groupedIngredients.remove(addedByMe);
            LinkedHashMap maps = (LinkedHashMap) groupedIngredients.clone();
            groupedIngredients.clear();
            groupedIngredients.put(addedByMe, byMeIngredients);
            groupedIngredients.putAll(maps);
        }

        return groupedIngredients;
    }

    public void setName(String name)
    {
        this.name = name;
    }

}
