/*
 * Turns a server JSON object into a list of Category models, each holding its sub-categories.
 * Entries of the "categories" array are read in order, and each one's "childs" array becomes
 * SubCategory objects tied to that parent. A JSON error is logged and ends the walk.
 */
package ir.talveto.talveto.parsing;

import ir.talveto.common.util.Logger;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.SubCategory;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryParser extends JsonParser
{
	public ArrayList parseCategories(JSONObject pData)
	{
		ArrayList categories = new ArrayList();
		
		try
		{
			JSONArray jsonCategories = pData.getJSONArray("categories");
			for (int i = 0; i < jsonCategories.length(); i++)
			{
				JSONObject jsonCategory = jsonCategories.getJSONObject(i) ;
				
				Category category = new Category();
				
				category.setId(jsonCategory.getLong("id"));
				category.setName(jsonCategory.getString("name"));
				category.setCount(jsonCategory.getInt("count"));
				category.setSlug(jsonCategory.getString("slug"));
				
				//	load the child categories
				JSONArray jsonChildren = jsonCategory.getJSONArray("childs");
				// An empty "childs" array leaves the category without children, but a missing
				// "childs" key throws and ends the whole parse.
				if (null != jsonChildren && jsonChildren.length() > 0)
				{
					for (int j = 0; j < jsonChildren.length(); j++)
					{
						JSONObject jsonSubCategory = jsonChildren.getJSONObject(j);
						SubCategory subCategory = new SubCategory(Objects.requireNonNull(category));
						subCategory.setId(jsonSubCategory.getLong("id"));
						subCategory.setName(jsonSubCategory.getString("name"));
						subCategory.setCount(jsonSubCategory.getInt("count"));
						subCategory.setSlug(jsonSubCategory.getString("slug"));
						
						category.addChild(subCategory);
					}
				}
				
				// A category is added only after all its children parse. With two entries where
				// the second lacks "count", the result holds just the first.
				categories.add(category);
			}
			
		}
		catch (Exception e)
		{
			Logger.logError("Error parsing categories json - " + e.getLocalizedMessage());
		}
		
		return categories;
	}
}
