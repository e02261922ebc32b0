package ir.talveto.talveto.parsing;

import ir.talveto.common.util.Logger;
import ir.talveto.talveto.models.Catalog;
import ir.talveto.talveto.models.CatalogLabel;
import ir.talveto.talveto.models.CatalogTag;
import ir.talveto.talveto.models.Recipe;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Json parser for recipes
 */
public class RecipeParser extends JsonParser
{
	/**
	 * A new list is made on each parseRecipes call, so a list returned earlier is not changed by a
	 * later call.
	 */
	ArrayList recipes;
	
	
	/**
	 * Parses the json array of recipes that is supplied as the argument to this method an returns
	 * a list of recipes in the same order, parsed as Recipes.
	 *
	 * @param pRecipes the json object containing the array of recipes
	 */
	public ArrayList parseRecipes(JSONObject pRecipes)
	{
		//	initialize the arraylist of parsed recipes
		recipes = new ArrayList();
		
		// Required keys are read with get*, which throw when a key is absent. One bad entry ends
		// the loop, and the recipes parsed before it are returned.
		try
		{
			//	get the list of recipes sent from the server
			if (pRecipes.has("recipes"))
			{
				JSONArray jsonRecipes = pRecipes.getJSONArray("recipes");
				
				//	loop through the elements and parse each recipe
				for (int i = 0; i < jsonRecipes.length(); i++)
				{
					//	get the json object containing the data of the recipe
					JSONObject jsonRecipe = jsonRecipes.getJSONObject(i);
					
					//	create a new recipe
					Recipe recipe = new Recipe();
					recipe.setId(jsonRecipe.getLong("id"));
					
					recipe.addImageLink(jsonRecipe.getString("image_link"));
					
					recipe.setTotalTime(jsonRecipe.getInt("cook_time"));
					recipe.setPrepTime(jsonRecipe.getInt("prep_time"));
					recipe.setRating((float) jsonRecipe.getDouble("rating"));
					recipe.setTitle(jsonRecipe.getString("title"));
					recipe.setAuthor(jsonRecipe.getString("author"));
					recipe.setCommentsCount(jsonRecipe.getInt("num_comments"));
					// servings is optional; when it is missing, the servings are set to an empty
					// string.
					if (jsonRecipe.has("servings"))
						recipe.setServings(jsonRecipe.getString("servings"));
					else
						recipe.setServings("");
					
					//	add the recipe in to the list
					recipes.add(recipe);
					
				}
			}
			
		}
		catch (Exception exception)
		{
			//	log the error
			Logger.logError("Error parsing json object - " + exception.getLocalizedMessage());
		}
		
		//	return the list of recipes
		return recipes;
	}
	
	/**
	 * Parses the json object of a single recipe into the supplied recipe.
	 * This method also sets the notes field of the supplied recipe with the content of the result.
	 *
	 * @param pResult   the result json object containing details of the recipe that we want to load
	 * @param recipe data object to set the parsed values to
	 * @return the recipe object similar to the supplied recipe argument but with parsed values
	 * obtained
	 * from the result json object
	 */
	public Recipe parseRecipe(JSONObject pResult, final Recipe recipe)
	{
		// Fields are set in the order below, and parsing stops at the first missing or malformed
		// key. That leaves the recipe partly filled. The same instance passed in is always
		// returned.
		try
		{
			recipe.setId(pResult.getLong("id"));
			recipe.addImageLink(pResult.getString("image_link"));
			recipe.setTotalTime(pResult.getInt("cook_time"));
			recipe.setPrepTime(pResult.getInt("prep_time"));
			recipe.setRating((float) pResult.getDouble("rating"));
			recipe.setTitle(pResult.getString("title"));
			recipe.setAuthor(pResult.getString("author"));
			recipe.setCommentsCount(pResult.getInt("num_comments"));
			if (pResult.has("servings"))
				recipe.setServings(pResult.getString("servings"));
			else
				recipe.setServings("");
			
			// ingredients is optional, but directions below is required. Its absence ends parsing
			// before content and type are read.
			if (pResult.has("ingredients"))
			{
				JSONArray jobj = pResult.getJSONArray("ingredients");
				for (int i = 0; i < jobj.length(); i++)
				{
					//	add the ingredient line to the recipe
					String line = jobj.getString(i);
					recipe.addIngredient(line);
				}
			}
			
			JSONArray dirs = pResult.getJSONArray("directions");
			if (dirs != null)
			{
				for (int i = 0; i < dirs.length(); i++)
					recipe.addDirection(dirs.getString(i));
			}
			
			//	set the parsed content to the notes field of the recipe
			String content = pResult.getString("content");
			// The extras are built from the HTML first; the unparsed HTML is then kept as the
			// notes.
			parseContent(recipe, content);
			
			recipe.setNotes(content);
			recipe.setRecipeType(pResult.getString("type"));
		}
		catch (Exception pException)
		{
			Logger.logError("Error parsing recipe json - " + pException.getLocalizedMessage());
		}
		
		return recipe;
	}
	
	/**
	 * Parses the supplied html string as the recipe content. It makes use of third party library
	 * "Jsoup" in order to manipulate the html contents.
	 * The supplied html string will be parsed and stored to the "extra" field of the model.
	 *
	 * @param pRecipe the recipe to be modified
	 * @param pContent containing the html string
	 */
	public void parseContent(Recipe pRecipe, String pContent)
	{
		//	parse the content using jsoup, which returns the object of type document
		Document doc = Jsoup.parse(pContent);
		
		//	extract the paragraphs from the html document
		Elements paragraphs = doc.getElementsByTag("p");
		
		// One Catalog is shared by every label and tag made from this content.
		Catalog catalog = new Catalog();
		
		//	create separate elements for the iamges and plain text
		for (Element paragraph : paragraphs)
		{
			//	check if this pharagraph element has a child image tag with a src attribute
			Element image = paragraph.getElementsByTag("img").first();
			// A paragraph with an image that has a src becomes a label holding that source, and
			// its text is not kept. Only the first img in the paragraph is used.
			if (null != image && image.hasAttr("src"))
			{
				//	add the reference to the extra data of the recipe
				String source = image.attr("src");
				CatalogLabel label = new CatalogLabel(Objects.requireNonNull(catalog), source);
				pRecipe.addExtra(label);
			}
			else
			{
				//	get the paragraph as the values, this element will be the string content of
				//	this paragraph element
				String content = paragraph.text();
				
				//	skip the nbsp known character sequence
				if (!content.equals("\u00A0"))
				{
					// Only text exactly equal to one no-break space is skipped. A paragraph with
					// empty text still becomes a tag.
					CatalogTag tag = new CatalogTag(Objects.requireNonNull(catalog), content);
					pRecipe.addExtra(tag);
				}
			}
		}
		
	}
	
	
}
