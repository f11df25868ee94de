/*
 * Works on the RoutingRegistry returned by getInstance, so registrations made on it outlive a
 * test; each test therefore uses its own profile name. Profiles are registered from a component
 * map keyed by class, starting from defaultComponents. Attaching a profile to a view runs its
 * PathStyler once per registration.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

public class RoutingRegistryTest {
    /**
     * view and the attached counter are recreated for each test instance, so the counts in each
     * test start at 0.
     */
    private final RoutingRegistry registry = RoutingRegistry.getInstance();
    private final RoutedView view = new RoutedView(new GraphModel());
    private int attached;
    /**
     * Counts attach calls and checks that each one targets this test's view.
     */
    private final PathStyler styler = new PathStyler() {
        public void attach(RoutedView target) {
            assertSame(view, target);
            attached++;
        }
    };

    @Test
    public void registersAttachesAndRemovesAProfile() {
        Map components = registry.defaultComponents();
        Object bends = components.get(BendHandler.class);
        components.put(PathStyler.class, styler);
        registry.registerProfile("orthogonal", components);
        assertTrue(registry.getProfileNames().contains("orthogonal"));
        // The profile keeps the default BendHandler from the map, and a class missing from the map
        // gives null.
        assertSame(bends, registry.getComponent("orthogonal", BendHandler.class));
        assertNull(registry.getComponent("orthogonal", ObstacleChecker.class));
        registry.attachProfile(view, "orthogonal");
        assertEquals(1, attached);
        registry.removeProfile("orthogonal");
        assertFalse(registry.getProfileNames().contains("orthogonal"));
    }

    @Test
    public void reattachingTheSameProfileDoesNotAttachTheStylerAgain() {
        Map components = registry.defaultComponents();
        components.put(PathStyler.class, styler);
        registry.registerProfile("styled", components);
        registry.attachProfile(view, "styled");
        // A second attach of an unchanged profile leaves the styler alone. Registering the name
        // again makes the next attach run the styler once more, bringing the count to 2.
        registry.attachProfile(view, "styled");
        assertEquals(1, attached);
        registry.registerProfile("styled", components);
        registry.attachProfile(view, "styled");
        assertEquals(2, attached);
    }

    @Test
    public void refusesAProfileWithoutAPathCalculator() {
        Map components = registry.defaultComponents();
        // Without a PathCalculator, registration throws and leaves no profile under that name.
        components.remove(PathCalculator.class);
        try {
            registry.registerProfile("broken", components);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Need PathCalculator instance!", e.getMessage());
        }
        assertFalse(registry.getProfileNames().contains("broken"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesToAttachAnUnknownName() {
        registry.attachProfile(view, "unknown");
    }
}
