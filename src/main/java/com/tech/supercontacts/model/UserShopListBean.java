package com.tech.supercontacts.model;

/**
 * A goods row of the user's own shop: ShopListBean's data plus the list's local selection state.
 */
public class UserShopListBean extends ShopListBean {
    private boolean select;
    private boolean editorState;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEditorState() {
        return editorState;
    }

    public void setEditorState(boolean editorState) {
        this.editorState = editorState;
    }
}
