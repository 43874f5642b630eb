/*
 * Starts MainActivity and checks that the drawer, navigation view and content views from its
 * layout are all there.
 */
package com.zenrarix.hibernate;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class BuildTest extends AppTest {
    @Test
    public void mainActivityInflatesItsLayout() {
        MainActivity activity = start();
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertNotNull(activity.findViewById(R.id.content));
    }
}
