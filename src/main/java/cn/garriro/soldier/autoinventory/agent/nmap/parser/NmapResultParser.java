/*
 * Parses nmap XML result files into an NmapRun tree with one SAX reader wired to one
 * NmapResultHandler. parse(URL) reads a single document and returns the handler's root.
 * parse(URL[]) reads several documents in turn, handing the tree built so far back to the handler
 * through setRoot so later documents are attached under the same root, and skips documents that
 * fail. Both methods reset the handler first, and because reader and handler are shared, an
 * instance serves one parse at a time. main is a console demonstration that walks a parsed result.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.parser;

import cn.garriro.soldier.autoinventory.agent.nmap.element.Address;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Host;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Hostnames;
import cn.garriro.soldier.autoinventory.agent.nmap.element.NmapRun;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Os;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Osmatch;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Port;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Ports;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Service;
import cn.garriro.soldier.autoinventory.agent.nmap.element.State;
import cn.garriro.soldier.autoinventory.agent.nmap.exception.ParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class NmapResultParser {

	private Log log = LogFactory.getLog("AUTOINVENTORY");


	/**
	 * Shared by every parse call; its root and stack hold the state each parse fills.
	 */
	NmapResultHandler metadataHandler = null;


	/**
	 * Stays null only if createXMLReader fails, in which case every parse call ends in
	 * ParseException.
	 */
	XMLReader xr = null;


	public NmapResultParser() {

		metadataHandler = new NmapResultHandler();



	    try {
			xr = XMLReaderFactory.createXMLReader();
			xr.setContentHandler(metadataHandler);
			// 禁止加载外部实体和外部DTD
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A reader that does not recognise one of these feature names throws
			// SAXNotRecognizedException; it is logged, later features are not set, and the handler
			// set earlier stays in place.
			xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		} catch (Exception e) {
			log.error("xml解析器初始化异常。 ", e);
		}



	}

	public NmapRun parse(URL uri) throws ParseException{

		// A null or blank URL yields null rather than an exception.
		if(uri == null || uri.toString().trim().length() <= 0){
			return null;
		}

		// Clearing the handler's root makes this document start a new tree instead of attaching to
		// a previous result.
		metadataHandler.reset();

		InputStream filereader = null;
		try {


			filereader = uri.openStream();

			InputSource is = new InputSource(filereader);

			// Any failure, including an unknown tag name reported by the handler, is logged and
			// rethrown as ParseException.
			xr.parse(is);


		} catch (Exception e) {
			log.error("解析元数据文件异常", e);
			throw new ParseException("解析元数据文件异常", e);
		} finally {
			try {
				if (filereader != null)
					filereader.close();
			} catch (IOException e) {
			    log.error("关闭流异常", e);
			}
		}

		return metadataHandler.getRoot();

	}

	public NmapRun parse(URL[] uris) throws ParseException {
		if(uris == null || uris.length == 0){
			return null;
		}
		// Local reference to the merged tree; it survives the handler reset after a failed file.
		NmapRun root = null;
		InputStream filereader = null;
		InputSource is = null;
		metadataHandler.reset();

		for(URL uri : uris){
			try {
				filereader = uri.openStream();

				is = new InputSource(filereader);
				// From the second successful file on, the handler gets the existing root back, so
				// this file's nmaprun element is added as its child.
				if (root != null) {
					metadataHandler.setRoot(root);
				}
				xr.parse(is);

				root = metadataHandler.getRoot();
			} catch (Exception e) {
                log.error("解析元数据文件异常。元数据文件：" + uri.toString() + "被忽略。", e);
                // Drops what the file left open; setRoot hands the merged root back for the next one.
                metadataHandler.reset();
			} finally {
				try {
					if (filereader != null)
						filereader.close();
				} catch (IOException e) {
					 log.error("关闭流异常", e);
				}
			}
		}
		// Null here means no file parsed successfully, for example when every URL failed to open.
		if(root == null){
			throw new ParseException("解析元数据文件异常。元数据无内容");
		}

		return root;
	}

	/**
	 * Console demonstration: parses one local file and prints verbosity, scanned services, and for
	 * each host its addresses, ports and OS guess.
	 */
	public static void main(String[] args){
		NmapResultParser parser = new NmapResultParser();
		File file = new File("D:\\hq\\nmap\\fast.xml");
		try {

			NmapRun result = parser.parse(file.toURI().toURL());
			System.out.println("success");

			System.out.println(result.getVerbose().getAttribute("level"));
			System.out.println(result.getScaninfo().getAttribute("services"));
			
			Host[] hosts = result.getHost();
			for(Host host : hosts){
				Hostnames hostnames = host.getHostnames();
				if(hostnames!=null){
					System.out.println("hostnames: "+hostnames);
				}
				
				Address[] addressArr = host.getAddress();
				if(addressArr!=null){
					int size = addressArr.length;
					if(size>=1){
						// The first address is printed as the IP and the second, when present, as
						// the MAC.
						System.out.println("ip: "+addressArr[0].getAttribute("addr"));
					}
					if(size>=2){
						System.out.println("mac: "+addressArr[1].getAttribute("addr"));
					}
				}
				
				String os = "";
				String status = host.getStatus().getAttribute("state");
			    String ip = host.getAddress()[0].getAttribute("addr");
			    String mac = host.getAddress().length >= 2 ? host.getAddress()[1].getAttribute("addr") : null;//部分地址的mac为空
			    System.out.println("status: "+status);
			    System.out.println("ip: "+ip);
			    System.out.println("mac: "+mac);
			    
			    Ports ports  = host.getPorts();
			    // Hosts without a ports element print no port lines.
			    Port[] portArr = ports != null ? ports.getPort() : null;
			    if(portArr != null){
			    	for(Port port:portArr){
					    String protocol = port.getAttribute("protocol");
					    String portid = port.getAttribute("portid");
					    State state = port.getState();
					    Service service = port.getService();
					    if(state!=null){
					    	String stateStr = state.getAttribute("state");
					    	System.out.println("state: "+stateStr);	
					    }
					    System.out.println("protocol: "+protocol);
					    System.out.println("portid: "+portid);
					    System.out.println("service: "+service);
					}
			    }
			    
			    
			    //操作系统结果解析
				 if(status.equals("up")){
					 try{
						   Os operate = host.getOs();
						   if(operate !=null){
							   // The first osmatch gives the OS name; with none, the first
							   // osclass's osfamily and osgen are joined with a space, so Linux
							   // and 2.6 give "Linux 2.6".
							   Osmatch osmatch = operate.getOsmatch().length > 0 ? operate.getOsmatch()[0] : null;
							   if(osmatch!=null){
								   os = osmatch.getAttribute("name");
							   }else{
								   //备用判断选项,防止无osmatch子元素
								   String osfamily = host.getOs().getOsclass()[0].getAttribute("osfamily");
								   String osgen = host.getOs().getOsclass()[0].getAttribute("osgen");
								   os = osfamily+" "+osgen;
							   }
						   }

						  
					} catch (Exception e) {
						// Any exception while reading OS data prints error and leaves os as the
						// empty string.
						System.out.println("error");
					}
				 }
				 System.out.println(os);
			    
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
            e.printStackTrace();
        }
	}
}
