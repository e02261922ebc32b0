package ir.talveto.talveto.fragments;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.parsing.CommentParser;

import org.json.JSONObject;

class CommentsCallback implements ResponseCallback
{
	final CommentsFragment fragment;
	
	CommentsCallback(CommentsFragment commentsFragment)
	{
		this.fragment = commentsFragment;
	}
	
	@Override
	public void onSuccess(Object pCommentObject)
	{
		//	parse the recieved data in to a list of comments of this fragment
		JSONObject data = (JSONObject) pCommentObject;
		CommentParser parser = new CommentParser();
		// Must be assigned before showComments, which builds its adapter from this field. A
		// missing "comments" key gives an empty list.
		fragment.comments = parser.parseComments(data);
		
		//	load the comments view and create a new adapter for these comments and
		//	load them into the recyclerview
		fragment.showComments();
	}
	
	/**
	 * A failed request hides the loading view and shows the error.
	 */
	@Override
	public void onError(VolleyError pError)
	{
		fragment.loadingView.setVisibility(View.GONE);
		Toast.makeText(fragment.loadingView.getContext(), NetworkErrors.getErrorMessage(pError),
				Toast.LENGTH_LONG).show();
	}
}
