/*
 * Runnable demo that starts the Spring context from applicationContext.xml. It saves a technician
 * user, registers an outsourced customer that names that technician, then prints the first page of
 * customers with their technician logins. The try-with-resources closes the context at the end.
 */
package com.lantavio.itsm.itsop.itsopuser;

import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.User;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserGridDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;
import com.lantavio.itsm.itsop.itsopuser.service.IITSOPUserService;

import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ITSOPUserExample {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			User technician = new User();
			technician.setLoginName("zhangsan");
			// Saved first because the customer below refers to this user only by login name.
			context.getBean(IUserDAO.class).save(technician);

			IITSOPUserService service = context.getBean(IITSOPUserService.class);
			ITSOPUserDTO dto = new ITSOPUserDTO();
			dto.setOrgName("Acme");
			dto.setEmail("it@acme.example");
			dto.setTechnicianNames(List.of("zhangsan"));
			service.addITSOPUser(dto);

			ITSOPUserQueryDTO qdto = new ITSOPUserQueryDTO();
			// start stays 0, so this page covers the first ten rows.
			qdto.setLimit(10);
			for (Object row : service.findITSOPUserPager(qdto).getData()) {
				ITSOPUserGridDTO grid = (ITSOPUserGridDTO) row;
				System.out.println(grid.getOrgNo() + " " + grid.getOrgName() + " " + String.join(",", grid.getTechnicianNames()));
			}
		}
	}
}
