package drabetia.phoenix.view.mainnew.utils;

import javax.mail.MessagingException;

import drabetia.phoenix.view.main.utils.GMailSender;

/**
 * One mail ready to go, for Mailer: sent with GMailSender from the given account.
 */
public class Mail {
    private final String user;
    private final String password;
    private final String subject;
    private final String body;
    private final String sender;
    private final String recipients;

    public Mail(String user, String password, String subject, String body, String sender, String recipients) {
        this.user = user;
        this.password = password;
        this.subject = subject;
        this.body = body;
        this.sender = sender;
        this.recipients = recipients;
    }

    /**
     * True once the server has taken the mail; a failure throws, AuthenticationFailedException for
     * a refused account.
     */
    public boolean send() throws MessagingException {
        new GMailSender(user, password).sendMail(subject, body, sender, recipients);
        return true;
    }
}
