// Stand-in for Material's NavigationBarView.OnItemSelectedListener (same shape as the drawer's).
package navigation;

public interface ItemSelectedListener extends navigationview.ItemSelectedListener {
}
