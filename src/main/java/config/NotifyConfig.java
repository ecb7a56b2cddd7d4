package config;

/**
 * The reminder notifications' channel (config.NotifyConfig, config.NotificationConfig): PollingService
 * posts on it and MyNotificationListenerService counts it.
 */
public class NotifyConfig {
    public static final String CHANNEL_ID = "2023";
}
