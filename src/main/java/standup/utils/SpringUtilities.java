package standup.utils;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Grid layout with SpringLayout, for containers whose layout is a SpringLayout.
 */
public class SpringUtilities {

    /**
     * Lays out the first rows*cols children of parent, taken row by row, in a grid. Each column is
     * as wide as its widest cell and each row as tall as its tallest; the grid starts at
     * (initialX, initialY), cells are xPad and yPad apart, and the parent is sized to hold the
     * grid with the same padding after the last column and row.
     */
    public static void makeCompactGrid(Container parent, int rows, int cols,
            int initialX, int initialY, int xPad, int yPad) {
        // Throws ClassCastException when the parent's layout is not a SpringLayout.
        SpringLayout layout = (SpringLayout) parent.getLayout();

        Spring x = Spring.constant(initialX);
        for (int col = 0; col < cols; col++) {
            // The column's width spring is the largest of its cells' widths, starting from 0.
            Spring width = Spring.constant(0);
            for (int row = 0; row < rows; row++) {
                width = Spring.max(width, getCell(layout, parent, row, col, cols).getWidth());
            }
            for (int row = 0; row < rows; row++) {
                SpringLayout.Constraints cell = getCell(layout, parent, row, col, cols);
                cell.setX(x);
                cell.setWidth(width);
            }
            // x moves past this column plus one xPad. For example, initialX 5, widths 50 and 60
            // and xPad 5 give 60 and then 125, which includes the trailing pad.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }

        Spring y = Spring.constant(initialY);
        for (int row = 0; row < rows; row++) {
            Spring height = Spring.constant(0);
            for (int col = 0; col < cols; col++) {
                height = Spring.max(height, getCell(layout, parent, row, col, cols).getHeight());
            }
            for (int col = 0; col < cols; col++) {
                SpringLayout.Constraints cell = getCell(layout, parent, row, col, cols);
                cell.setY(y);
                cell.setHeight(height);
            }
            // y moves past this row and one yPad, just as x does for columns.
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        // The parent's right and bottom edges follow the grid, so its preferred size fits it.
        SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
        parentConstraints.setConstraint(SpringLayout.EAST, x);
        parentConstraints.setConstraint(SpringLayout.SOUTH, y);
    }

    private static SpringLayout.Constraints getCell(SpringLayout layout, Container parent,
            int row, int col, int cols) {
        // Children are taken row by row: with 3 columns, cell (1, 2) is child 5. Fewer than
        // rows*cols children makes getComponent throw.
        Component c = parent.getComponent(row * cols + col);
        return layout.getConstraints(c);
    }
}
