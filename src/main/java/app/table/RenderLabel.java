package app.table;

import javax.swing.JLabel;

/**
 * A label used only to render text, never shown in a container.
 */
class RenderLabel extends JLabel {
}
