/*
 * Republishes R.id view ids under matching names for the visits screens, so callers can refer to
 * them through this class.
 */
package com.dravono.apps.feature.myvisits;

import com.dravono.apps.android.ecomondo.R;

/**
 * View ids of the visit screens.
 */
public final class MyVisitsIds {

  public static final int actionBookMeeting = R.id.actionBookMeeting;
  public static final int bottomSheetContainer = R.id.bottomSheetContainer;
  /**
   * The fields are in alphabetical order, not row order, so firstRow to seventhRow are spread
   * through the list rather than grouped.
   */
  public static final int fifthRow = R.id.fifthRow;
  public static final int firstRow = R.id.firstRow;
  public static final int footerActionButton = R.id.footerActionButton;
  public static final int footerImage = R.id.footerImage;
  public static final int fourthRow = R.id.fourthRow;
  public static final int includedActionButton = R.id.includedActionButton;
  public static final int includedRow = R.id.includedRow;
  public static final int list = R.id.list;
  public static final int listActionButton = R.id.listActionButton;
  public static final int listFooter = R.id.listFooter;
  public static final int listTitle = R.id.listTitle;
  public static final int primaryText = R.id.primaryText;
  public static final int secondRow = R.id.secondRow;
  public static final int secondaryText = R.id.secondaryText;
  public static final int seventhRow = R.id.seventhRow;
  public static final int sixthRow = R.id.sixthRow;
  public static final int thirdRow = R.id.thirdRow;
}
