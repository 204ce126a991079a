package drabetia.phoenix.view.main.utils;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through SMTP, signed in with the given account: by default Gmail's
 * server over SSL. The system properties "drabetia.smtp.host", "drabetia.smtp.port" and
 * "drabetia.smtp.ssl" point it at another server, e.g. a local one in runs and tests.
 */
public class GMailSender {
    private static final String DEFAULT_HOST = "smtp.gmail.com";
    private static final String DEFAULT_PORT = "465";

    private final String user;
    private final String password;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Blocks until the server has taken the mail. recipients is one address or several separated
     * by commas.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws MessagingException {
        String host = System.getProperty("drabetia.smtp.host", DEFAULT_HOST);
        String port = System.getProperty("drabetia.smtp.port", DEFAULT_PORT);
        boolean ssl = Boolean.parseBoolean(System.getProperty("drabetia.smtp.ssl", "true"));

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", host);
        props.setProperty("mail.smtp.port", port);
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.ssl.enable", String.valueOf(ssl));

        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setSender(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
