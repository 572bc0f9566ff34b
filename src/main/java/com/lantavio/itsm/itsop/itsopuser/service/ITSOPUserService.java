/*
 * Manages outsourced-customer records and the objects set up around each one. Creating a customer
 * saves the record and then ensures a default login account named ITSOP_<orgNo> that holds a
 * shared manager role. If an email address is given, the account's credentials are mailed to it,
 * and if technicians are given, an assignment rule is built. Updates copy DTO fields onto the
 * stored entity, and deletes also remove users whose companyNo matches the customer. Both paged
 * listings read entities through the DAO, replace the page data with grid DTOs, and the outsourcer
 * variant may append the caller's own company.
 */
package com.lantavio.itsm.itsop.itsopuser.service;

import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.noticeRule.dto.EmailTemplatesDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;
import com.lantavio.common.noticeRule.service.INoticeRuleService;
import com.lantavio.common.rules.dao.IRuleDAO;
import com.lantavio.common.rules.dao.IRulePackageDAO;
import com.lantavio.common.rules.entity.Rule;
import com.lantavio.common.rules.entity.RuleAction;
import com.lantavio.common.rules.entity.RuleConstraint;
import com.lantavio.common.rules.entity.RulePackage;
import com.lantavio.common.rules.entity.RulePattern;
import com.lantavio.common.rules.parser.ProcreationDrlFiles;
import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IResourceDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.dto.OrganizationDTO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.Resource;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.entity.User;
import com.lantavio.common.security.service.IUserInfoService;
import com.lantavio.common.tools.dto.EmailDTO;
import com.lantavio.common.tools.service.IEmailService;
import com.lantavio.itsm.itsop.itsopuser.dao.IITSOPUserDAO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserGridDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;
import com.lantavio.itsm.itsop.itsopuser.entity.ITSOPUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ITSOPUserService implements IITSOPUserService {

	/**
	 * ITSOPUserDAO
	 */
	@Autowired
	private IITSOPUserDAO itsopUserDAO;

	/**
	 * UserDAO
	 */
	@Autowired
	private IUserDAO userDAO;

	@Autowired
	private IRuleDAO ruleDAO;

	@Autowired
	private IRulePackageDAO rulePackageDAO;

	@Autowired
	private IUserInfoService userInfoService;

	/**
	 * Created directly rather than injected, so one instance lives for the life of this service.
	 */
	private ProcreationDrlFiles procreationDrlFiles = new ProcreationDrlFiles();

	@Autowired
	private INoticeRuleService noticeRuleService;

	@Autowired
	private IRoleDAO roleDAO;

	@Autowired
	private IResourceDAO resourceDAO;

	@Autowired
	private IOrganizationDAO organizationDAO;

	@Autowired
	private IEmailService emailService;

	@Autowired
	private IDataDictionaryItemsDAO dataDictionaryItemsDAO;

	/**
	 * Package name looked up in addDefaultRule; new assignment rules join that package when it
	 * exists.
	 */
	private static final String RULE_NAME = "com.drools.drl.requestfitservices";

	/**
	 * 查询外包客户分页 (管理员调用)
	 * 
	 * @param qdto
	 * @return
	 */
	@Transactional
	public PageDTO findITSOPUserPager(ITSOPUserQueryDTO qdto) {
		// The same PageDTO is returned with its data swapped from entities to grid DTOs, so the
		// totals set by the DAO pass through unchanged.
		PageDTO p = itsopUserDAO.findITSOPUserPager(qdto);
		List<ITSOPUser> entities = (List<ITSOPUser>) p.getData();
		List<ITSOPUserGridDTO> dtos = new ArrayList<ITSOPUserGridDTO>(
				entities.size());
		for (ITSOPUser entity : entities) {
			ITSOPUserGridDTO dto = new ITSOPUserGridDTO();
			// After the static mapping, this class's entity2dto adds the technician and type
			// fields.
			ITSOPUserGridDTO.entity2dto(entity, dto);
			entity2dto(entity, dto);
			dtos.add(dto);
		}
		p.setData(dtos);
		return p;
	}

	/**
	 * Fills the two technician arrays in parallel, so index i in both refers to the same user.
	 * With no technicians or no type, those DTO fields are left untouched.
	 */
	public void entity2dto(ITSOPUser entity, ITSOPUserGridDTO dto) {
		List<User> technicians = entity.getTechnicians();
		if (technicians != null && technicians.size() > 0) {
			String[] userNames = new String[technicians.size()];
			String[] technicianNameFullName = new String[technicians.size()];
			int i = 0;
			for (User u : technicians) {
				userNames[i] = u.getLoginName();
				technicianNameFullName[i] = u.getFullName();
				i++;
			}
			dto.setTechnicianNames(userNames);
			dto.setTechnicianNameFullName(technicianNameFullName);
		}
		DataDictionaryItems type = entity.getType();
		if (type != null) {
			dto.setTypeNo(type.getDcode());
			dto.setTypeName(type.getDname());
		}
	}

	/**
	 * A null technician list leaves the entity's technicians as they are, while an empty list is
	 * still passed to findByUserNames. A type number of null or 0 clears the type, and any other
	 * value is loaded by id.
	 */
	private void dto2entity(ITSOPUserDTO dto, ITSOPUser entity) {

		List<String> technicianNames = dto.getTechnicianNames();
		if (technicianNames != null) {
			String[] userNames = technicianNames.toArray(new String[technicianNames.size()]);
			entity.setTechnicians(userDAO.findByUserNames(userNames));
		}
		if (null != dto.getTypeNo() && 0 != dto.getTypeNo()) {
			entity.setType(dataDictionaryItemsDAO
					.findById(dto.getTypeNo()));
		} else {
			entity.setType(null);
		}
	}

	/**
	 * 外包客户新增
	 * 
	 * @param dto
	 */
	@Transactional
	public void addITSOPUser(ITSOPUserDTO dto) {
		// A null DTO or a missing or empty orgName raises ApplicationException and saves nothing.
		if (dto != null && dto.getOrgName() != null
				&& !dto.getOrgName().equals("")) {
			ITSOPUser itsopUser = new ITSOPUser();

			ITSOPUserDTO.dto2entity(dto, itsopUser);
			dto2entity(dto, itsopUser);
			// Saving first gives the entity the orgNo that the default account, the DTO, the email
			// and the rule all use below.
			itsopUserDAO.save(itsopUser);
			// 外包客户默认管理员
			defaultITSOPUser(itsopUser.getOrgNo());
			itsopUser.setTechnicianNames(itsopUser.generateTcNames());
			// Hands the new orgNo back to the caller through the DTO it passed in.
			dto.setOrgNo(itsopUser.getOrgNo());
			if (dto.getEmail() != null && !"".equals(dto.getEmail().trim())) {
				sendMail(dto.getEmail(), itsopUser.getOrgNo());
			}

			// A rule is only built when dto2entity resolved at least one technician.
			if (itsopUser.getTechnicians() != null
					&& itsopUser.getTechnicians().size() > 0) {
				addDefaultRule(itsopUser.getOrgNo(), itsopUser.getOrgName(),
						itsopUser.getTechnicians());
			}
		} else {
			throw new ApplicationException("ERROR_DATA_WRONG\n");
		}
	}

	/**
	 * Works on an ITSOP_<itsopNo> login name, so a repeat call returns the existing user instead
	 * of creating a second one. New users get companyNo set to itsopNo, and that is the field
	 * deleteSubUsers matches on. They also get a random UUID password and the shared manager role.
	 * The organization link is set only when an Organization with that same id exists.
	 */
	public User defaultITSOPUser(Long itsopNo) {

		User user = userDAO.findUniqueBy("loginName", "ITSOP_" + itsopNo);

		if (user == null) {
			user = new User();
			user.setCompanyNo(itsopNo);
			Organization org = organizationDAO.findById(itsopNo);
			if (org != null) {
				user.setOrgnization(org);
			}
			user.setFirstName("ITSOP_" + itsopNo);
			user.setLastName("ITSOP_" + itsopNo);
			user.setLoginName("ITSOP_" + itsopNo);
			user.setPassword(UUID.randomUUID().toString());
			user.setUserState(true);

			Set<Role> userRole = new HashSet<Role>();

			userRole.add(defaultITSOPManager());
			user.setRoles(userRole);
			// 保存用户
			userDAO.save(user);
		}

		return user;
	}

	/**
	 * The user name and password placed in the template come from the ITSOP_<itsopNo> account,
	 * which defaultITSOPUser fetches by the same login name, so the password mailed is that
	 * account's own. Send failures are caught and printed, so a mail error never aborts the
	 * caller.
	 */
	public void sendMail(String mailAddress, Long itsopNo) {
		EmailDTO mailDTO = new EmailDTO();
		EmailTemplatesDTO emailTemplatesDTO = new EmailTemplatesDTO();
		emailTemplatesDTO.setTempDir("itsop_user_add_notice.ftl");
		emailTemplatesDTO.setEmailTitleTemp("itsop_user_add_notice_title.ftl");
		emailTemplatesDTO.setUserName("ITSOP_" + itsopNo);
		emailTemplatesDTO.setPassword(defaultITSOPUser(itsopNo).getPassword());
		TemplateVariableDTO variableDTO = new TemplateVariableDTO();
		emailTemplatesDTO.setTemplateVariableDTO(variableDTO);
		mailDTO.setSubject(noticeRuleService
				.generationEmailTitle(emailTemplatesDTO));
		mailDTO.setContent(noticeRuleService
				.generationEmailContent(emailTemplatesDTO));
		List<String> receives = new ArrayList<String>();
		receives.add(mailAddress);
		mailDTO.setTo(receives);
		try {
			emailService.sendMail(mailDTO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 外包客户修改
	 * 
	 * @param dto
	 */
	@Transactional
	public void updateITSOPUser(ITSOPUserDTO dto) {
		// A null DTO, a null orgNo or an unknown id makes this a silent no-op.
		if (dto != null && dto.getOrgNo() != null) {
			ITSOPUser itsopUser = itsopUserDAO.findById(dto
					.getOrgNo());

			if (itsopUser != null) {
				ITSOPUserDTO.dto2entity(dto, itsopUser);
				dto2entity(dto, itsopUser);
				// Refreshed only after dto2entity has replaced the technicians, so the stored
				// names follow the new list before the merge.
				itsopUser.setTechnicianNames(itsopUser.generateTcNames());
				itsopUserDAO.merge(itsopUser);
			}
		}
	}

	/**
	 * 外包客户删除
	 * 
	 * @param ids
	 */
	@Transactional
	public void deleteITSOPUser(Long[] ids) {
		// The customer rows are deleted first, then every user whose companyNo equals one of the
		// ids.
		if (ids != null && ids.length > 0) {
			itsopUserDAO.deleteByIds(ids);
			deleteSubUsers(ids);
		}
	}

	@Transactional
	public void deleteITSOPUser(Long id) {
		if (id != null && id != 0L) {
			Long[] ids = { id };
			deleteITSOPUser(ids);
			deleteSubUsers(ids);
		}
	}

	/**
	 * Issues one findBy per id and skips ids that have no users.
	 */
	public void deleteSubUsers(Long[] itsopIds) {
		for (Long l : itsopIds) {
			List<User> users = userDAO.findBy("companyNo", l);
			if (users != null && users.size() > 0) {
				userDAO.deleteAll(users);
			}
		}
	}

	/**
	 * 按itsop客户的orgNo,orgName默认创建指派规则
	 * 
	 * @param itsopId
	 * @param itsopName
	 * @param technicians
	 */
	public void addDefaultRule(Long itsopId, String itsopName,
			List<User> technicians) {
		// The name, remark and description all repeat the customer name with a fixed suffix.
		Rule rule = new Rule();
		rule.setRuleName(itsopName + "的指派规则");
		rule.setRemark(itsopName + "的指派规则");
		rule.setDescription(itsopName + "的指派规则");
		rule.setDialect("mvel");
		rule.setSalience(0L);
		RulePackage rulePackage = rulePackageDAO.findUniqueBy(
				"packageName", RULE_NAME);
		if (rulePackage != null) {
			// 外包客户规则，添加到itsop规则中
			rule.setRulePackage(rulePackage);
		}
		// The condition matches a RequestDTO bound as dto whose organizationNo equals the customer
		// id. For example, itsopId 42 gives the property value "42", labelled with the customer
		// name.
		RulePattern pt = new RulePattern();
		pt.setPatternType("RequestDTO");
		pt.setPatternBinding("dto");
		List<RuleConstraint> ruleConstraints = new ArrayList<RuleConstraint>();
		RuleConstraint cs = new RuleConstraint();
		cs.setAndOr("or");
		cs.setPropertyName("organizationNo ==");
		cs.setPropertyValue(itsopId.toString());
		cs.setPropertyValueName(itsopName);
		cs.setPropertyType(false);
		cs.setDataType("Long");
		ruleConstraints.add(cs);
		pt.setConstraints(ruleConstraints);
		rule.setCondition(pt);

		List<RuleAction> ruleActions = new ArrayList<RuleAction>();
		// Only the first technician becomes the assignee. Their userId is rendered as text into
		// assigneeNo, with their loginName as the display name.
		if (technicians != null && technicians.size() > 0) {
			RuleAction ac = new RuleAction();
			ac.setDataType("Long");
			ac.setGivenName(technicians.get(0).getLoginName());
			ac.setGivenValue(technicians.get(0).getUserId() + "");
			ac.setPropertyName("assigneeNo");
			ac.setRule(rule);
			ac.setAndOr("and");
			ruleActions.add(ac);
			ac.setSequence(1);
		}
		rule.setActions(ruleActions);

		// The rule is persisted before being passed to printDrlFiles.
		ruleDAO.save(rule);
		procreationDrlFiles.printDrlFiles(rule);

	}

	/**
	 * 查询我所管理的所有外包客户orgNo(公司编号)
	 * 
	 * @param loginName
	 * @return
	 */
	public Long[] findMyAllCustomer(String loginName) {
		Long[] customerNo = null;
		Set<Long> companyNo = new HashSet<Long>();
		ITSOPUserQueryDTO qdto = new ITSOPUserQueryDTO();
		// The very large limit with start 0 pulls every matching customer in a single page.
		qdto.setLimit(100000);
		qdto.setStart(0);
		qdto.setLoginName(loginName);
		PageDTO p = itsopUserDAO.findITSOPUserPager(qdto);
		List<ITSOPUser> entities = (List<ITSOPUser>) p.getData();
		// Collecting into a Set removes duplicates, for example when the user's own company is
		// also one of their customers. Customers 3 and 5 plus own company 5 give {3, 5}.
		if (entities != null && entities.size() > 0) {
			customerNo = new Long[entities.size()];
			for (int i = 0; i < entities.size(); i++) {
				companyNo.add(entities.get(i).getOrgNo());
			}
		}

		OrganizationDTO orgDTO = userInfoService
				.findCompanyNoByLoginName(loginName);
		if (orgDTO != null)
			companyNo.add(orgDTO.getOrgNo());
		// The result is null only when neither customers nor an own company were found. Element
		// order follows HashSet iteration and is not sorted.
		if (companyNo != null && companyNo.size() > 0) {
			List<Long> tempList = new ArrayList<Long>();
			for (Iterator<Long> it = companyNo.iterator(); it.hasNext();) {
				tempList.add(it.next());
			}
			customerNo = new Long[tempList.size()];
			for (int i = 0; i < tempList.size(); i++) {
				customerNo[i] = tempList.get(i);
			}
		}
		return customerNo;
	}

	/**
	 * 查询外包客户分页 (外包商管理人员调用)
	 * 
	 * @param qdto
	 * @return
	 */
	@Transactional
	public PageDTO findMySupportITSOPUserPager(ITSOPUserQueryDTO qdto) {
		// Starts from the DAO's total and adds one if the caller's company is appended.
		Integer totalSize = 0;
		PageDTO p = itsopUserDAO.findITSOPUserPager(qdto);
		totalSize = p.getTotalSize();
		List<ITSOPUser> entities = (List<ITSOPUser>) p.getData();
		List<ITSOPUserGridDTO> dtos = new ArrayList<ITSOPUserGridDTO>();
		for (ITSOPUser entity : entities) {
			ITSOPUserGridDTO dto = new ITSOPUserGridDTO();
			ITSOPUserGridDTO.entity2dto(entity, dto);
			entity2dto(entity, dto);
			dtos.add(dto);
		}
		// The caller's company is considered only when the query returned at least one customer.
		if (entities != null && entities.size() > 0) {
			OrganizationDTO orgDTO = userInfoService
					.findCompanyNoByLoginName(qdto.getLoginName());
			ITSOPUserGridDTO itsopUserGridDTO = new ITSOPUserGridDTO();
			if (orgDTO != null) {
				itsopUserGridDTO.setOrgName(orgDTO.getOrgName());
				itsopUserGridDTO.setOrgNo(orgDTO.getOrgNo());
				itsopUserGridDTO.setEmail(orgDTO.getEmail());
				itsopUserGridDTO.setOfficePhone(orgDTO.getOfficePhone());
				itsopUserGridDTO.setAddress(orgDTO.getAddress());
				itsopUserGridDTO.setOrgType(orgDTO.getOrgType());
			}
			// 将当前用户所在公司追加到列表中（若尚未包含）
			if (orgDTO != null) {
				// Compares orgNo values as strings, so the company is appended only if no row on
				// this page already has its number.
				boolean result = true;
				for (ITSOPUserGridDTO itsop : dtos) {
					if (itsop.getOrgNo().toString()
							.equals(itsopUserGridDTO.getOrgNo().toString())) {
						result = false;
					}
				}
				if (result) {
					dtos.add(itsopUserGridDTO);
					totalSize = totalSize + 1;
				}
			}
		}
		p.setTotalSize(totalSize);
		// Page count is the total divided by the limit, rounded up: a total of 25 with a limit of
		// 10 gives 2 with remainder 5, so 3 pages. With no rows the page count is set to 0.
		if (dtos != null && dtos.size() > 0) {
			int pageTotal = totalSize / qdto.getLimit();
			if (totalSize % qdto.getLimit() > 0) {
				pageTotal = totalSize / qdto.getLimit() + 1;
			}
			p.setTotal(pageTotal);
		} else {
			p.setTotal(dtos.size());
		}
		p.setData(dtos);
		return p;
	}

	/**
	 * 外包商 管理员角色
	 * 
	 * @return
	 */
	public Role defaultITSOPManager() {
		Role role = roleDAO.findUniqueBy("roleCode",
				"ROLE_ITSOP_MANAGEMENT");
		if (role == null) {
			role = new Role();
			role.setRoleCode("ROLE_ITSOP_MANAGEMENT");
			role.setRoleName("外包客户管理员");
			role.setRemark("外包客户管理员角色");
			role.setDataFlag(Byte.parseByte("1"));
			role.setRoleState(true);
			Long[] resourcesIds = { 1L, 2L, 4L, 5L, 8L, 10L, 13L, 15L, 26L,
					27L, 17L, 21L, 31L, 32L, 35L, 36L, 37L, 44L, 45L, 46L, 47L,
					49L, 69L, 73L, 81L, 82L, 95L, 96L, 97L, 98L, 99L, 100L,
					125L, 130L, 131L, 132L, 133L, 143L, 144L, 145L, 146L, 147L,
					149L, 150L, 151L, 152L, 153L, 154L, 155L, 172L, 224L };

			// The role is granted the resources with these fixed ids; ids that findByIds does not
			// return are simply absent from the set.
			List<Resource> resourcesList = resourceDAO.findByIds(resourcesIds);
			Set<Resource> resources = new HashSet<Resource>(resourcesList);
			role.setResources(resources);
			role = roleDAO.merge(role);
		}
		return role;
	}

}
