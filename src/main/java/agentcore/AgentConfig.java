package agentcore;

/**
 * Settings of the monitoring agent.
 */
public final class AgentConfig {

    public static final String logTagPrefix = "";

    public static boolean debugLogging = false;
}
