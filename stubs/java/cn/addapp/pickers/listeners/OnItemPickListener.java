package cn.addapp.pickers.listeners;

/**
 * Stand-in for the addapp pickers' OnItemPickListener: told which item was picked.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
