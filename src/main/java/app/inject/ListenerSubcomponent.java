package app.inject;

import dialogs.ExpandImageDialog;
import mc.b_2;

/**
 * Provides injection for ExpandImageDialog through the b_2 contract.
 */
public interface ListenerSubcomponent extends b_2<ExpandImageDialog> {

  interface Builder extends b_2.a_2<ExpandImageDialog>{
  }
}
