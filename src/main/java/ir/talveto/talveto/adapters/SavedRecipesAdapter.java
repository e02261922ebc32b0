/*
 * Lists saved recipes with title, cooking time and an optional planned date, and lets the user set
 * that date or act on a row through a context menu. Binding attaches a long-click listener that
 * records longPressedPosition, and a date button whose listener records selectedPosition and opens
 * the date picker with this adapter as its callback. onDateSet later uses selectedPosition to
 * store the chosen date on that recipe, save it, schedule a reminder notification and redraw;
 * getLongPressedPosition tells the context menu's handler which row was pressed.
 */
package ir.talveto.talveto.adapters;

import android.app.Notification;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.talveto.app.R;
import ir.talveto.common.util.NotificationHelper;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.database.SavedRecipes;

import java.sql.Date;
import java.util.List;

public class SavedRecipesAdapter extends RecyclerView.Adapter implements View.OnCreateContextMenuListener,
		com.mohamadamin.persianmaterialdatetimepicker.date.f {

	final Context context;
	public List recipes;
	/**
	 * Row positions written by the listeners at click time and read later by getters and
	 * onDateSet.
	 */
	int longPressedPosition, selectedPosition;

	public SavedRecipesAdapter(Context context, List recipes) {
		this.context = context;
		this.recipes = recipes;
	}

	@Override
	public int getItemCount() {
		return recipes == null ? 0 : recipes.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRecipe((SavedRecipeViewHolder) holder, position);
	}

	public void bindRecipe(SavedRecipeViewHolder holder, int position) {
		SavedRecipes savedRecipe = (SavedRecipes) recipes.get(position);

		holder.itemView.setOnLongClickListener(new SavedRecipeLongClickListener(this, position));
		holder.itemView.setOnCreateContextMenuListener(this);

		holder.titleView.setText(savedRecipe.getTitle());

		String cookTime;
		int totalTime = savedRecipe.getTotalTime();
		// totalTime is in minutes. For example, 135 gives hour 2 and minute 15, so both parts are
		// shown; 120 shows hours only; 45 shows minutes only.
		if (totalTime > 59)
		{
			int hour = totalTime / 60;
			int minute = totalTime - hour * 60;
			cookTime = hour + " " + context.getResources().getString(R.string.hour);
			if (minute > 0)
			{
				cookTime += " " + context.getResources().getString(R.string.and) + " " + minute + " " + context.getResources().getString(R.string.minute);
			}
		}
		else
		{
			cookTime = totalTime + " " + context.getResources().getString(R.string.minute);
		}
		holder.cookTimeView.setText(cookTime);

		holder.setDateButton.setOnClickListener(new SetDateClickListener(this, position));

		// With no planned date the text is cleared, since a recycled holder may still show another
		// recipe's date.
		if (savedRecipe.getMenuSelectedDate() != null)
		{
			com.mohamadamin.persianmaterialdatetimepicker.a.b persianDate = new com.mohamadamin.persianmaterialdatetimepicker.a.b(savedRecipe.getMenuSelectedDate().getTime());
			String dayName = persianDate.f();
			String pDate = dayName + " " + persianDate.h();

			holder.dateView.setText(pDate);
		}
		else
		{
			holder.dateView.setText(null);
		}

	}

	public SavedRecipeViewHolder newViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_menu_item, parent, false);
		SavedRecipeViewHolder holder = new SavedRecipeViewHolder(this, view);
		holder.titleView = (ITextView) view.findViewById(R.id.recipe_title);
		holder.cookTimeView = (ITextView) view.findViewById(R.id.recipe_cooktime);
		holder.setDateButton = (ImageView) view.findViewById(R.id.menu_date_setter);
		holder.dateView = (ITextView) view.findViewById(R.id.set_date_text_view);

		return holder;
	}

	public int getLongPressedPosition() {
		return longPressedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("");
		// Item ids 1 and 2 are what the selection handler receives; the row they apply to is
		// available from getLongPressedPosition.
		menu.add(0, 1, 0, context.getResources().getString(R.string.remove_date));
		menu.add(0, 2, 0, context.getResources().getString(R.string.delete));
	}

	@Override
	public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.b datePickerDialog, int year, int month, int day) {
		com.mohamadamin.persianmaterialdatetimepicker.a.b persianDate = new com.mohamadamin.persianmaterialdatetimepicker.a.b();
		persianDate.a(year, month, day);
		// The stored date and the reminder delay both come from this same millisecond value.
		Date selectedMillis = new Date(persianDate.getTimeInMillis());

		SavedRecipes recipe = (SavedRecipes) recipes.get(this.selectedPosition);
		recipe.setMenuSelectedDate(selectedMillis);
		recipe.save();

		// Delay from now until the chosen instant; for a date one day ahead it is about 86,400,000
		// milliseconds.
		long timeMillis = persianDate.getTimeInMillis() - System.currentTimeMillis();

		NotificationHelper notificationHelper = new NotificationHelper(context);
		Notification notification = notificationHelper.buildNotification(context.getString(R.string.app_name), context.getResources().getString(R.string.cooking_reminder) + recipe.getTitle(), R.mipmap.ic_launcher);
		notificationHelper.scheduleNotification(notification, timeMillis);

		// Redraws so the row shows its new date.
		notifyDataSetChanged();
	}
}
