package com.evvorix.mikamanager.data;

import java.io.Serializable;

/**
 * A card package of a company, offered as a filter of the open-card records; checked is only
 * kept on the screen.
 */
public class CardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String cardName;
    /**
     * Transient, so Java serialization and Gson both skip it. A restored copy reads false, and the
     * screen must set the choice again.
     */
    private transient boolean checked;

    public CardInfo(String cardName, String id, boolean checked) {
        this.cardName = cardName;
        this.id = id;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
