/*
 * A serializable ingredient with a display title and a picture address in titlepic;
 * IngredientGridAdapter shows both and passes the title on taps.
 */
package com;

import java.io.Serializable;

/**
 * One ingredient of an ingredient class.
 */
public class IngredientItem implements Serializable {
    private String title;
    private String titlepic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
}
