/*
 * Lists three navigation actions: previous page, next page and close.
 */
package space.solritec.record.structure.gui.objects;

public enum SystemItemType {
    BACK_PAGE,
    NEXT_PAGE,
    CLOSE
}
