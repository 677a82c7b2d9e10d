/*
 * Builds a card by inflating the same prepare_lessons_item layout as PrepareLessonsView, binding
 * its child views and filling them from a TeachMaterialBean. setTeachMaterial writes the trName
 * and splits the material name into subject and edition text. It colors the card by the bank id
 * modulo 9. getDeleteButton hands out the delete icon for the caller to wire up.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;

public class TeachMaterialView extends RelativeLayout {

	private TextView trNameView;
	private TextView subjectView;
	private TextView editionView;
	private TextView gradeView;
	private ImageView deleteButton;
	private RelativeLayout container;

	/**
	 * Holds the bean last passed to setTeachMaterial.
	 */
	private TeachMaterialBean teachMaterial;
	
	/**
	 * These are the case labels for the bankId % 9 switch, so they must stay final constants.
	 * slot9 is 0, so a remainder of 0 selects the ninth palette.
	 */
	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;
	private final int slot6 = 6;
	private final int slot7 = 7;
	private final int slot8 = 8;
	private final int slot9 = 0;
	public TeachMaterialView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This uses the same layout and ids as PrepareLessonsView, so trName appears in the view
		// that card uses for its type label.
		inflater.inflate(R.layout.prepare_lessons_item, this);
		
		
		bindViews();
	}

	/**
	 * 与界面源进行绑定
	 */
	private void bindViews() {
		// Each lookup expects the id to exist in the inflated layout. If one is missing, the field
		// stays null and later setText calls throw.
		container = (RelativeLayout) findViewById(R.id.prepare_lessons_item_layout);
		trNameView = (TextView) findViewById(R.id.prepare_lessons_item_type);
		subjectView = (TextView) findViewById(R.id.prepare_lessons_item_subject);
		editionView = (TextView) findViewById(R.id.prepare_lessons_item_edition);
		gradeView = (TextView) findViewById(R.id.prepare_lessons_item_grade);
		deleteButton = (ImageView) findViewById(R.id.prepare_lessons_delete);
	}
	
	/**
	 * 设置页面显示
	 * @param teachMaterial
	 */
	public void setTeachMaterial(TeachMaterialBean teachMaterial){
		// The bean must be non-null, because its getters are called without checks.
		this.teachMaterial = teachMaterial;
		String trName = teachMaterial.getTrName();
		// A null trName leaves the view's previous text in place instead of clearing it.
		if(trName != null){
			trNameView.setText(trName);
		}
		String teachMaterialName = teachMaterial.getTeachMaterialName();
		// Only names longer than four characters are split. The first four characters become the
		// subject and the rest become the edition, so a six-character name splits into four and
		// two. A null or shorter name leaves both views unchanged.
		if(teachMaterialName != null && teachMaterialName.length() > 4){
			String subject = teachMaterialName.substring(0, 4);
			String edition = teachMaterialName.substring(4);
			subjectView.setText(subject);
			editionView.setText(edition);
		}
		String grade = teachMaterial.getGradeName();
		// The grade is written without a check, so a null grade shows as empty text.
		gradeView.setText(grade);
		// Java's % keeps the sign of the dividend, so bank ids of 0 and up fall in 0 to 8. For
		// example, 19 % 9 is 1, which gives dark yellow over slot1, and 18 % 9 is 0, which gives
		// cyan over slot9. A negative id that is not a multiple of 9 leaves a negative remainder.
		// That matches no case, so the colors and background stay as they were.
		int slot = teachMaterial.getBankId()%9;
		switch(slot){
		case slot1:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_yellow));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_yellow));
			container.setBackgroundResource(R.drawable.slot1);
			break;
		case slot2:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_red));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_red));
			container.setBackgroundResource(R.drawable.slot2);
			break;
		case slot3:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_yellow));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_yellow));
			container.setBackgroundResource(R.drawable.slot3);
			break;
		case slot4:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_blue));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_blue));
			container.setBackgroundResource(R.drawable.slot4);
			break;
		case slot5:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_green));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_light_green));
			container.setBackgroundResource(R.drawable.slot5);
			break;
		case slot6:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_blue));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_blue));
			container.setBackgroundResource(R.drawable.slot6);
			break;
		case slot7:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_grey));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_grey));
			container.setBackgroundResource(R.drawable.slot7);
			break;
		case slot8:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_green));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_dark_green));
			container.setBackgroundResource(R.drawable.slot8);
			break;
		case slot9:
			subjectView.setTextColor(getResources().getColor(R.color.prepare_lessons_cyan));
			editionView.setTextColor(getResources().getColor(R.color.prepare_lessons_cyan));
			container.setBackgroundResource(R.drawable.slot9);
			break;
		}
	}
	
	/**
	 * Returns the icon found in bindViews so callers can attach their own handling. It is null if
	 * the layout lacks that id.
	 */
	public ImageView getDeleteButton(){
		return deleteButton;
	}
}
