/*
 * Six-row menu whose top four rows hold page content and whose fifth row, index 4, holds
 * navigation buttons. A subclass's updatePage rebuilds items for the current page, and the
 * navigation methods move the page counter and then call it. toBukkit skips paginated items
 * belonging to other pages, while plain items are drawn on every page.
 */
package me.melrovel.gui;

import java.awt.Point;

import me.melrovel.gui.items.melrovel.pagination.CurrentPageItem;
import me.melrovel.gui.items.melrovel.pagination.FirstPageItem;
import me.melrovel.gui.items.melrovel.pagination.LastPageItem;
import me.melrovel.gui.items.melrovel.pagination.NextPageItem;
import me.melrovel.gui.items.melrovel.pagination.PreviousPageItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class GUIPaginatedInventory extends GUIInventory {
    protected static final int MAX_INV_X = GUIInventory.ROW_SIZE;
    protected static final int MAX_INV_Y = 4;
    /**
     * 9 * 4 = 36 content slots per page; MAX_INV_Y also serves as the row index of the navigation
     * row.
     */
    protected static final int MAX_INV_SIZE = MAX_INV_X * MAX_INV_Y;

    protected int page;
    /**
     * Total page count, assigned by the subclass; it is 0 until then.
     */
    protected int pages;

    public GUIPaginatedInventory(Player owner, String title, int startPage) {
        this(owner, title, startPage, true);
    }

    public GUIPaginatedInventory(Player owner, String title, int startPage, boolean runUpdatePage) {
        // Passes false so GUIInventory does not call initialize before page is set; updatePage
        // below takes that role.
        super(owner, 6, title, false);

        this.page = startPage;

        if (runUpdatePage)
            updatePage();
    }

    @Override
    protected void initialize() {
        // The current-page marker only appears with at least two pages.
        if (pages > 1) {
            items.add(new CurrentPageItem(this, new Point(4, MAX_INV_Y)));
        }

        // With pages = 3: page 0 shows next and last, page 1 shows all four buttons, page 2 shows
        // only first and previous.
        if (hasNextPage()) {
            items.add(new NextPageItem(this, new Point(6, MAX_INV_Y)));
            items.add(new LastPageItem(this, new Point(7, MAX_INV_Y)));
        }

        if (hasPreviousPage()) {
            items.add(new FirstPageItem(this, new Point(1, MAX_INV_Y)));
            items.add(new PreviousPageItem(this, new Point(2, MAX_INV_Y)));
        }
    }

    @Override
    public void refresh() {
        items.clear();
        updatePage();
    }

    protected abstract void updatePage();

    public boolean hasNextPage() {
        return page < pages - 1;
    }

    public boolean hasPreviousPage() {
        return page > 0;
    }

    public void firstPage() {
        page = 0;

        updatePage();
    }

    public void lastPage() {
        page = pages - 1;

        updatePage();
    }

    public void nextPage() {
        page++;

        // Past the end the page is put back and updatePage is skipped, so the view stays as it
        // was: with pages = 3 and page 2, page becomes 3 and then returns to 2.
        if (page >= pages) {
            page = pages - 1;
            return;
        }

        updatePage();
    }

    public void previousPage() {
        page--;

        if (page < 0) {
            page = 0;
            return;
        }

        updatePage();
    }

    @Override
    public Inventory toBukkit() {
        inventory.clear();
        for (GUIItemStack item : items) {
            // Items that are not GUIItemStackPaginated, such as the navigation buttons added in
            // initialize, fall through and are drawn on every page.
            if (item instanceof GUIItemStackPaginated itemPaginated && itemPaginated.getPageItemIsOn() != page) {
                continue;
            }

            int index = item.getSlotX() + item.getSlotY() * ROW_SIZE;
            inventory.setItem(index, item.toBukkit());
        }

        return inventory;
    }

    public int getCurrentPage() {
        return page;
    }

    public int getTotalPages() {
        return pages;
    }
}
