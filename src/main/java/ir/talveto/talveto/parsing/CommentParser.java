/*
 * Reads the "comments" array of a server JSON object into a list of RecipeInfo objects, one per
 * comment, in array order. Any JSON error is logged, and the comments read before it are still
 * returned.
 */
package ir.talveto.talveto.parsing;

import ir.talveto.common.util.Logger;
import ir.talveto.talveto.models.RecipeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser for the recipe comments, recieved from the server
 */
public class CommentParser
{
	public ArrayList parseComments(JSONObject pData)
	{
		ArrayList comments = new ArrayList();
		
		try
		{
			// A missing "comments" key is not an error: an empty list comes back.
			if (pData.has("comments"))
			{
				JSONArray jsonComments = pData.getJSONArray("comments");
				for (int i = 0; i < jsonComments.length(); i++)
				{
					RecipeInfo recipeInfo = new RecipeInfo();
					JSONObject jsonComment = jsonComments.getJSONObject(i);
					recipeInfo.setId(jsonComment.getLong("id"));
					recipeInfo.setAuthor(jsonComment.getString("author"));
					// Only author_email and user_id may be absent. A missing id, author, content,
					// date or parent_id throws and stops the loop.
					if (jsonComment.has("author_email"))
						recipeInfo.setAuthorEmail(jsonComment.getString("author_email"));
					
					recipeInfo.setContent(jsonComment.getString("content"));
					recipeInfo.setDate(jsonComment.getString("date"));
					recipeInfo.setParentId(jsonComment.getLong("parent_id"));
					if (jsonComment.has("user_id"))
						recipeInfo.setUserId(jsonComment.getLong("user_id"));
					
					comments.add(recipeInfo);
				}
			}
		}
		catch (Exception e)
		{
			Logger.logError("error parsing comments - " + e.getLocalizedMessage());
		}
		
		return comments;
	}
}
