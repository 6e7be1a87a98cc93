package io.opentelemetry.javaagent.testing;

import io.opentelemetry.javaagent.tooling.AgentInstaller;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Installs the agent through the installer that premain uses when the test launcher opens, before
 * any test class (and so any library class) is loaded.
 */
public class AgentInstallingListener implements LauncherSessionListener {
  private static boolean installed;

  @Override
  public synchronized void launcherSessionOpened(LauncherSession session) {
    if (!installed) {
      installed = true;
      AgentInstaller.installBytebuddyAgent(ByteBuddyAgent.install());
    }
  }
}
