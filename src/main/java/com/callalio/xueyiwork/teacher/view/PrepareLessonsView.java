/*
 * Inflates the prepare_lessons_item layout into itself, looks up its child views once, and then
 * fills them from a PrepareLessonsBean. setPrepareLessons writes the type label and the subject,
 * edition and grade texts. It also picks a text color and a background drawable from the bean's
 * subject id. getDeleteButton hands out the delete icon so the caller can attach its own handling.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;

public class PrepareLessonsView extends RelativeLayout{

	private TextView typeView;
	private TextView subjectView;
	private TextView editionView;
	private TextView gradeView;
	private ImageView deleteButton;
	private RelativeLayout contentLayout;

	/**
	 * Holds the bean last passed to setPrepareLessons.
	 */
	private PrepareLessonsBean prepareLessons;
	
	/**
	 * These are the case labels for the subject-id switch. They must stay final with constant
	 * initializers, or Java will not accept them as case constants. Ids 1 to 12 each map to one
	 * color and its matching slot drawable.
	 */
	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;
	private final int slot6 = 6;
	private final int slot7 = 7;
	private final int slot8 = 8;
	private final int slot9 = 9;
	private final int slot10 = 10;
	private final int slot11 = 11;
	private final int slot12 = 12;
	/**
	 * setPrepareLessons indexes this array directly with the bean's type. Only types 0, 1 and 2
	 * are valid; any other value throws ArrayIndexOutOfBoundsException.
	 */
	private String[] typeNames = {"","中华题王","优+"};
	public PrepareLessonsView(Context context) {
		super(context);
		
		// Inflating with this view as the root attaches the layout's views as children of this
		// card. That is why bindViews can find them with findViewById on itself.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.prepare_lessons_item, this);
		
		// This must run after inflation, because before it every lookup would return null.
		bindViews();
	}

	/**
	 * 与界面源进行绑定
	 */
	private void bindViews() {
		// Each lookup expects the id to exist in prepare_lessons_item. If an id is missing, the
		// field stays null and the later setText or setTextColor call throws.
		contentLayout = (RelativeLayout) findViewById(R.id.prepare_lessons_item_layout);
		typeView = (TextView) findViewById(R.id.prepare_lessons_item_type);
		subjectView = (TextView) findViewById(R.id.prepare_lessons_item_subject);
		editionView = (TextView) findViewById(R.id.prepare_lessons_item_edition);
		gradeView = (TextView) findViewById(R.id.prepare_lessons_item_grade);
		deleteButton = (ImageView) findViewById(R.id.prepare_lessons_delete);
	}
	
	/**
	 * 设置页面显示
	 * @param prepareLessons
	 */
	public void setPrepareLessons(PrepareLessonsBean prepareLessons){
		// The bean must be non-null, because its getters are called without checks. Strings go to
		// the text views unchanged, so a null subject, edition or grade shows as empty text.
		this.prepareLessons = prepareLessons;
		int type = prepareLessons.getType();
		typeView.setText(typeNames[type]);
		String subject = prepareLessons.getSubjectClassName();
		String edition = prepareLessons.getTeachEdition();
		subjectView.setText(subject);
		editionView.setText(edition);
		String grade = prepareLessons.getGradeName();
		gradeView.setText(grade);
		// The subject id chooses the palette. Each id from 1 to 12 sets the same color on the
		// subject and edition text and a matching slot drawable on the content layout; for
		// example, id 3 gives light yellow text over slot3. Any other id matches no case, so the
		// colors and background keep whatever an earlier call or the layout set.
		int slot = prepareLessons.getSubjectId();
		switch(slot){
		case slot1:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_yellow));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_yellow));
			contentLayout.setBackgroundResource(R.drawable.slot1);
			break;
		case slot2:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_red));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_red));
			contentLayout.setBackgroundResource(R.drawable.slot2);
			break;
		case slot3:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_yellow));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_yellow));
			contentLayout.setBackgroundResource(R.drawable.slot3);
			break;
		case slot4:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_blue));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_blue));
			contentLayout.setBackgroundResource(R.drawable.slot4);
			break;
		case slot5:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_green));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_green));
			contentLayout.setBackgroundResource(R.drawable.slot5);
			break;
		case slot6:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_blue));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_blue));
			contentLayout.setBackgroundResource(R.drawable.slot6);
			break;
		case slot7:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_grey));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_grey));
			contentLayout.setBackgroundResource(R.drawable.slot7);
			break;
		case slot8:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_green));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_green));
			contentLayout.setBackgroundResource(R.drawable.slot8);
			break;
		case slot9:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_cyan));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_cyan));
			contentLayout.setBackgroundResource(R.drawable.slot9);
			break;
		case slot10:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_yellow));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_yellow));
			contentLayout.setBackgroundResource(R.drawable.slot10);
			break;
		case slot11:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_orange));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_orange));
			contentLayout.setBackgroundResource(R.drawable.slot11);
			break;
		case slot12:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_deep_red));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_deep_red));
			contentLayout.setBackgroundResource(R.drawable.slot12);
			break;
		}
	}
	
	/**
	 * Returns the icon found in bindViews so callers can attach their own listener. It is null if
	 * the layout lacks that id.
	 */
	public ImageView getDeleteButton(){
		return deleteButton;
	}
}
