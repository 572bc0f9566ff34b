/*
 * Sends a plain-text email through Spring's JavaMailSender and uses the address from the mail.from
 * property as the sender of every message.
 */
package com.lantavio.common.tools.service;

import com.lantavio.common.tools.dto.EmailDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class EmailService implements IEmailService {

	@Autowired
	private JavaMailSender mailSender;

	@Value("${mail.from}")
	private String from;

	public void sendMail(EmailDTO dto) {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(from);
		// The recipient list must not be null; an empty list produces a message with no
		// recipients.
		message.setTo(dto.getTo().toArray(new String[0]));
		message.setSubject(dto.getSubject());
		message.setText(dto.getContent());
		mailSender.send(message);
	}
}
