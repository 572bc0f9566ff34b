/*
 * Renders an email subject and body with FreeMarker. Each public method passes one of the DTO's
 * template names to a shared render step, which loads that template from the classpath and merges
 * it with the DTO as its data model.
 */
package com.lantavio.common.noticeRule.service;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.noticeRule.dto.EmailTemplatesDTO;

import freemarker.template.Configuration;

import org.springframework.stereotype.Service;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

@Service
public class NoticeRuleService implements INoticeRuleService {

	private final Configuration freemarker = new Configuration(Configuration.VERSION_2_3_32);

	public NoticeRuleService() {
		// Template names resolve under /templates/ on the classpath, so the name title.ftl loads
		// /templates/title.ftl.
		freemarker.setClassForTemplateLoading(getClass(), "/templates/");
		freemarker.setDefaultEncoding("UTF-8");
	}

	public String generationEmailTitle(EmailTemplatesDTO dto) {
		return render(dto.getEmailTitleTemp(), dto);
	}

	public String generationEmailContent(EmailTemplatesDTO dto) {
		return render(dto.getTempDir(), dto);
	}

	private String render(String template, EmailTemplatesDTO dto) {
		try {
			return FreeMarkerTemplateUtils.processTemplateIntoString(freemarker.getTemplate(template), dto);
		} catch (Exception e) {
			throw new ApplicationException(e.getMessage());
		}
	}
}
