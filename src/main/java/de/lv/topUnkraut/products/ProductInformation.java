package de.lv.topUnkraut.products;

/**
 * One label/value entry of a product's details, with the number of the table (1 to 7) that it is
 * shown in.
 */
public class ProductInformation {

    private String name;
    private String value;
    private int table;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTable() {
        return table;
    }

    public void setTable(int table) {
        this.table = table;
    }
}
