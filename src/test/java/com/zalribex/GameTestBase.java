package com.zalribex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevia.channelstatistics.ChannelStatistics;
import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.NetTool;
import com.zalribex.sdk.PlatformAndroid;

import cn.uc.gamesdk.UCGameSDK;
import gameserver.GameServer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each test with fresh singletons and the game server stand-in on the configured port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected GameServer server;

    @Before
    public void startServer() throws Exception {
        // Static singletons are nulled so each test builds fresh ones. These names must match the
        // fields, or getDeclaredField throws.
        for (Object[] singleton : new Object[][] {{DragonSDK.class, "dragonGameSDK"},
                {PlatformAndroid.class, "platform"}, {UCGameSDK.class, "sdk"},
                {NetTool.class, "instance"}, {ChannelStatistics.class, "instance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Reset because a test turns debug on with openDebug.
        DragonSDK.ISDEBUG = false;
        server = new GameServer(GameServer.configuredPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for 10 seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, which is 10 seconds. Idling the main looper lets posted
        // callbacks and toasts run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that turns true on the last sleep still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Whether a message logged under the tag holds the part. */
    protected static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(part));
    }

    /** The last message the game's script received under the name, or null. */
    protected static String toScript(String name) {
        // Every match is looked at, so a later message of the same name replaces an earlier one.
        String found = null;
        for (String[] message : Utils.ENGINE.getScriptMessages()) {
            if (message[0].equals(name)) {
                found = message[1];
            }
        }
        return found;
    }

    /** Runs the action and tells whether it called System.exit, which is stopped. */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        // A type of its own, so an exit is told apart from any other SecurityException.
        class ExitTrap extends SecurityException {
        }
        SecurityManager previous = System.getSecurityManager();
        // Newer JDKs refuse setSecurityManager unless the JVM is started with
        // java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrap();
            }

            // Empty, so every other permission is allowed while this manager is installed.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            return false;
        } catch (ExitTrap e) {
            return true;
        } finally {
            // Restored even when the action throws, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
    }
}
