/*
 * Routes a tap on a category row by the adapter's subject. Bank and version taps save the chosen
 * ids in preferences and open the next selection screen. A book tap shows the progress bar and
 * asks the adapter to load sub-categories or questions. The submit threads read back the bank id,
 * material id and material name saved here, so these taps must happen before a submit for it to
 * send the chosen values.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.AddTeachMaterialBook;
import com.callalio.xueyiwork.teacher.activity.AddTeachMaterialVersion;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class CategoryClickListener implements View.OnClickListener
{
	final CategoryListAdapter owner;
	final QuesCategoryBean category;
	
	CategoryClickListener(CategoryListAdapter owner, QuesCategoryBean category)
	{
		this.owner = owner;
		this.category = category;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		// Concatenating with an empty string gives the id's text form whatever its type.
		intent.putExtra("ID", "" + category.getId());

		if (owner.subject.equals("BankPager"))
		{
			// Stores the bank id, not the category id that the intent carries.
			PrefsHelper.putString2("xueyiteacher_bankId",
					"" + category.getBankId());
			intent.setClass(owner.context, AddTeachMaterialVersion.class);
			owner.context.startActivity(intent);
		} // if
		else if (owner.subject.equals("VersionPager"))
		{
			PrefsHelper.putString2("xueyiteacher_teachmaterialId",
					"" + category.getId());
			PrefsHelper.putString2("xueyiteacher_teachmaterialName",
					category.getCategory());
			intent.setClass(owner.context, AddTeachMaterialBook.class);
			owner.context.startActivity(intent);
		} // else if
		else if (owner.subject.equals("BookPager"))
		{
			String categoryId = "" + category.getId();
			String categoryName = category.getCategory();

			owner.progressBar.setVisibility(View.VISIBLE);
			// The screen that began the flow picks the load: a teaching-material flow lists
			// sub-categories and a book flow lists questions; any other value loads nothing.
			String fromWhere = PrefsHelper.getString2("xueyiteacher_fromWhere");
			if (fromWhere.equals("TEACH_MATERIAL"))
				owner.loadSubCategory(categoryId);
			else if (fromWhere.equals("TR_BOOK"))
				owner.loadQuestions(categoryId, categoryName);
		} // else if
	} // onClick()
}
