/*
 * Builds API URLs by string concatenation. Most methods start from getBaseUrl, add
 * "function=<name>&" and then their own parameters, each ending in "&", so every such URL ends
 * with a trailing "&". The admin-ajax and comment-post URLs skip the base and are bare paths on
 * the same host. Only the recipe type and the search query are URL-encoded; category and ids are
 * appended as given.
 */
package ir.talveto.common.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ir.talveto.common.util.Constants;
import ir.talveto.common.util.Logger;

/**
 * Builds the urls of the mobile API.
 */
public class ApiUrls {

    private final String ingredientSearchFunction = "search_by_ingredients";
    private final String searchFunction = "search";
    private final String recipesListFunction = "get_recipes_list";
    private final String recipeDetailsFunction = "get_recipe_details";
    private final String categoryListFunction = "get_category_list";
    private final String selectKey = "select";
    private final String pageKey = "page";
    private final String recipeCommentsFunction = "get_recipe_comments";

    /**
     * The trailing "&" lets the next parameter be appended directly.
     */
    private String buildFunctionParam(String function) {
        return "function=" + function + "&";
    }

    private String getBaseUrl() {
        return "https://" + Constants.host + "/io-mobile/?key=YOUR_API_KEY&";
    }

    public String getCategoryListUrl() {
        return getBaseUrl() + buildFunctionParam(categoryListFunction);
    }

    public String getCheckUpdateUrl(int buildNumber) {
        String url = getBaseUrl() + buildFunctionParam("check_update");
        url += "build=" + buildNumber + "&";
        return url;
    }

    public String getRecipeDetailsUrl(long recipeId) {
        String url = getBaseUrl() + buildFunctionParam(recipeDetailsFunction);
        url += "recipe_id=" + recipeId + "&";
        return url;
    }

    public String getRecipesUrl(String category) {
        // Page 0 with no recipe type.
        return buildRecipesListUrl(category, 0, null);
    }

    public String getRecipesUrlForPage(String category, int page) {
        return buildRecipesListUrl(category, page, null);
    }

    /**
     * For category "soup", page 2 and complex null, the result is the base plus
     * "function=get_recipes_list&select=soup&page=2&".
     */
    public String buildRecipesListUrl(String category, int page, String complex) {
        String url = getBaseUrl() + buildFunctionParam(recipesListFunction);

        // A null category leaves out the select parameter entirely.
        if (category != null) {
            url += selectKey + "=" + category + "&";
        }

        try {
            // If encoding throws, the assignment never happens, so recipe_type is omitted and the
            // page parameter still follows.
            url += (complex == null) ? "" : "recipe_type=" + URLEncoder.encode(complex, "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        url += pageKey + "=" + page + "&";

        return url;
    }

    public String getAdminAjaxUrl() {
        return "https://" + Constants.host + "/wp-admin/admin-ajax.php";
    }

    public String getRecipeCommentsUrl(long id) {
        return getBaseUrl() + buildFunctionParam(recipeCommentsFunction) + "recipe_id=" + id + "&";
    }

    public String getSearchUrl(String query) {
        String url = getBaseUrl() + buildFunctionParam(searchFunction);
        try {
            // URLEncoder form-encodes, so "a b" becomes "a+b". On failure the raw query is
            // appended instead.
            url += "query=" + URLEncoder.encode(query, "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            url += "query=" + query + "&";
            Logger.logError("Couldn't encode the string - " + e);
        }
        return url;
    }

    public String getCommentPostUrl() {
        return "https://" + Constants.host + "/wp-comments-post.php";
    }
}
